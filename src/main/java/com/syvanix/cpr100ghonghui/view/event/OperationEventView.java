/*
 * Hosts two SimHumanView variants and a row of SimpleEventView tiles, and routes events both ways
 * between them. triggerEvent takes an incoming Event and, by its OperationEvent, updates the two
 * human views, triggers a tile or, for AED_START, sends the AED command through ModelController.
 * Tapping a tile while running reports the matching OperationEvent to the event controller held by
 * Repository. start and stop gate those taps through isRunning. clear stops the run and resets
 * both human views and all eight tiles.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.event.model.Event;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;
import com.syvanix.cpr100ghonghui.mainModel.ModelController;

public class OperationEventView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater mInflater;
    private Context context;
    private View view;

    private SimHumanViewV2 humanView;
    private SimHumanViewV3 humanViewV3;
    private SimpleEventView awareness_check_event;
    private SimpleEventView up_head_event;
    private SimpleEventView seek_help_event;
    private SimpleEventView carotid_artery_check_event;
    private SimpleEventView aed_event;
    private SimpleEventView defibrillation_event;
    private SimpleEventView remove_matter_event;
    private SimpleEventView body_position_event;
    private SimpleEventView awareness_check;

    private LinearLayout eventLayout;

    /**
     * False until start is called; while false, onClick ignores every tap.
     */
    private boolean isRunning;

    public OperationEventView(Context context) {
        this(context,null);
    }

    public OperationEventView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OperationEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);

        view = mInflater.inflate(R.layout.view_operation_event,this,true);

        init();

        isRunning = false;
    }

    /**
     * Runs once from the constructor after inflation; later methods expect these fields to be
     * non-null.
     */
    private void init(){
        eventLayout = findViewById(R.id.sim_event_layout);
        // Looks up the same id as awareness_check_event below, so both fields point at one view.
        awareness_check = findViewById(R.id.awareness_check_event);
        // Zero specs are UNSPECIFIED with size 0, so the view is measured at the size it asks for.
        awareness_check.measure(0,0);


        humanView = view.findViewById(R.id.sim_human_view);
        humanViewV3 = view.findViewById(R.id.sim_human_view3);

        awareness_check_event = findViewById(R.id.awareness_check_event);
        up_head_event = findViewById(R.id.up_head_event);
        seek_help_event = findViewById(R.id.seek_help_event);
        carotid_artery_check_event = findViewById(R.id.carotid_artery_check_event);
        aed_event = findViewById(R.id.aed_event);
        defibrillation_event = findViewById(R.id.defibrillation_event);
        remove_matter_event = findViewById(R.id.remove_matter_event);
        body_position_event = findViewById(R.id.body_position_event);

        // Only six tiles take taps; the carotid artery and defibrillation tiles change only
        // through triggerEvent.
        awareness_check_event.setOnClickListener(this);
        up_head_event.setOnClickListener(this);
        seek_help_event.setOnClickListener(this);
        remove_matter_event.setOnClickListener(this);
        body_position_event.setOnClickListener(this);
        aed_event.setOnClickListener(this);


    }

    public void setPressPosition(int[] pos){
        humanView.setPressPosition(pos);
        humanViewV3.setPressPosition(pos);
    }

    /**
     * Only the first entry is used, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public void setInflateStomach(int[] pos){
        humanView.setStomCount(pos[0]);
        humanViewV3.setStomCount(pos[0]);
    }

    /**
     * Routes each incoming event: some go to both human views, others call one tile's
     * triggerEvent, and AED_START and DEFIBRILLATION take the special paths below.
     */
    public void triggerEvent(Event e){
        // A null OperationEvent makes this switch throw NullPointerException, and any value
        // without a case here, such as AED, is ignored.
        switch (e.getOperationEvent()){
            case FLAT_LAY:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case UP_HEAD:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            // Both breath-check events trigger the up-head tile rather than the human views.
            case BREATHE_CHECK:
                up_head_event.triggerEvent();
                break;
            case DETECHING_BREATH:
                up_head_event.triggerEvent();
                break;
            case AIRWAY_CORRECT:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case AIRWAY_ERROR:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case CALL_120:
                seek_help_event.triggerEvent();
                break;
            case PULSE_CHECK_REMOVE:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            // Of the two human views, only the V3 one gets this event, alongside the carotid
            // artery tile.
            case PULSE_CHECK:
                carotid_artery_check_event.triggerEvent();
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case PULSE_CHECK_ON:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case CONSCIOUS_CHECK:
                awareness_check_event.triggerEvent();
                break;
            case AMBULANCE:
                body_position_event.triggerEvent();
                break;
            case REMOVE_MATTER:
                remove_matter_event.triggerEvent();
                break;
            case AED_READY:
                aed_event.triggerEvent();
                break;
            case AED_START:
                // Sends a command through the ModelController singleton; no view here changes.
                ModelController.getInstance().sendAedCmd();
                break;
            case DEFIBRILLATION:
                // Both human views and the defibrillation tile react to this one event.
                humanView.triggerEvent(OperationEvent.DEFIBRILLATION);
                humanViewV3.triggerEvent(OperationEvent.DEFIBRILLATION);
                defibrillation_event.triggerEvent();
                break;
            case LIGHT_REFLECTION_ON:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
            case LIGHT_REFLECTION_OFF:
                humanView.triggerEvent(e.getOperationEvent());
                humanViewV3.triggerEvent(e.getOperationEvent());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before start, after stop or after clear do nothing.
        if(!isRunning)
            return;
        switch (v.getId()){
            case R.id.awareness_check_event:
                // Each tap only reports an OperationEvent with an empty first argument; tiles here
                // change only when triggerEvent is called.
                Repository.INSTANCE.getEventController().triggerEvent("", OperationEvent.CONSCIOUS_CHECK);
                break;
            case R.id.up_head_event:
                Repository.INSTANCE.getEventController().triggerEvent("", OperationEvent.DETECHING_BREATH);
                break;
            case R.id.seek_help_event:
                Repository.INSTANCE.getEventController().triggerEvent("",OperationEvent.CALL_120);
                break;
            case R.id.remove_matter_event:
                Repository.INSTANCE.getEventController().triggerEvent("",OperationEvent.REMOVE_MATTER);
                break;
            case R.id.body_position_event:
                Repository.INSTANCE.getEventController().triggerEvent("",OperationEvent.AMBULANCE);
                break;
            case R.id.aed_event:
                // The AED tile reports AED, a value triggerEvent itself has no case for.
                Repository.INSTANCE.getEventController().triggerEvent("",OperationEvent.AED);
                break;
        }
    }

    public void start(){
        isRunning = true;
    }

    public void stop(){
        isRunning = false;
    }

    /**
     * Also ends the run, so start must be called again before taps count.
     */
    public void clear(){
        isRunning = false;
        humanView.clear();
        humanViewV3.clear();
        awareness_check_event.clear();
        up_head_event.clear();
        seek_help_event.clear();
        carotid_artery_check_event.clear();
        aed_event.clear();
        defibrillation_event.clear();
        remove_matter_event.clear();
        body_position_event.clear();
    }

    public void hideEventLayout(){
        // GONE also drops the layout from measurement and layout, unlike INVISIBLE.
        eventLayout.setVisibility(GONE);
    }

    public void showEventLayout(){
        eventLayout.setVisibility(VISIBLE);
    }
}
