/*
 * Shows CPR error messages in a single line: it inflates a layout holding an UpDownTextView, fills
 * a map from two-character device codes to localized strings, and passes the matching string to
 * the text view when the CPR controller calls onError. The constructor must find the text view
 * before reset and initData run, because reset writes to it straight away. A code that is not in
 * the map is dropped, so whatever message was last shown stays on screen.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.CPRController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ErrorDataView extends LinearLayout implements CPRController.ErrorDataListener{

    private LayoutInflater mInflater;
    private View view;
    private Context context;
    private UpDownTextView textView;

    /**
     * Keys are lowercase two-character codes from "02" to "0e", and lookup is case-sensitive, so
     * "0A" finds nothing.
     */
    Map<String,String> cmdMap = new HashMap<>();

    public ErrorDataView(Context context) {
        this(context,null);
    }

    public ErrorDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ErrorDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);

        view = mInflater.inflate(R.layout.view_error_data_text,this,true);

        textView = view.findViewById(R.id.up_down_text);
        textView.setTextColor(context.getResources().getColor(R.color.error_text));

        // Blanks the display before any error arrives; this has to follow the findViewById above
        // or textView would still be null.
        reset();
        initData();
    }

    private void initData(){
        Resources rrs = context.getResources();
        cmdMap.put("02",rrs.getString(R.string.error_text_02));
        cmdMap.put("03",rrs.getString(R.string.error_text_03));
        cmdMap.put("04",rrs.getString(R.string.error_text_04));
        cmdMap.put("05",rrs.getString(R.string.error_text_05));
        cmdMap.put("06",rrs.getString(R.string.error_text_06));
        cmdMap.put("07",rrs.getString(R.string.error_text_07));
        cmdMap.put("08",rrs.getString(R.string.error_text_08));
        cmdMap.put("09",rrs.getString(R.string.error_text_09));
        // From here the keys use hex letters while the resource names continue in decimal: "0a"
        // maps to error_text_10 and so on up to "0e" mapping to error_text_14.
        cmdMap.put("0a",rrs.getString(R.string.error_text_10));
        cmdMap.put("0b",rrs.getString(R.string.error_text_11));
        cmdMap.put("0c",rrs.getString(R.string.error_text_12));
        cmdMap.put("0d",rrs.getString(R.string.error_text_13));
        cmdMap.put("0e",rrs.getString(R.string.error_text_14));
    }

    /**
     * Gives the text view a list with one single-space entry and then animates in a space, so the
     * line looks empty.
     */
    public void reset(){
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<1;i++){
            list.add(" ");
        }
        textView.setTextList(list);
        textView.setTextUpAnim(" ");
    }

    /**
     * Shows arbitrary text directly and skips the code lookup that addError does.
     */
    public void addErrorEvent(String text){
        textView.setTextUpAnim(text);
    }

    /**
     * A HashMap returns false from containsKey(null), so a null code is ignored just like an
     * unknown one.
     */
    public void addError(String value){
        if(cmdMap.containsKey(value)){
            textView.setTextUpAnim(cmdMap.get(value));
        }
    }

    @Override
    public void onError(String value) {
        addError(value);
    }
}
