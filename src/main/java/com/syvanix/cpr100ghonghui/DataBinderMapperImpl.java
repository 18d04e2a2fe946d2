/*
 * Turns a layout resource id and an inflated root view into the matching generated binding, and
 * turns a root tag back into its layout id. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local id. It then checks the root's tag against the one
 * expected string before it constructs the Impl class. getLayoutId reads the reverse table in
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * once and only read afterwards, so instances hold no state of their own.
 */
package com.syvanix.cpr100ghonghui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.databinding.ActivityConnectBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityCprSettingBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityHistoryBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityLoginBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityMainBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityModelConnectBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityModelSettingBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityMutiUserBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityPhoneConnectBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityPhoneMainBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityScoreBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivityStudentBindingImpl;
import com.syvanix.cpr100ghonghui.databinding.ActivitySuccessSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each bound layout to its binding class. A layout's root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because a missing key in a SparseIntArray reads as 0, so 0 can mean
     * "not a layout of this app". Each constant must appear once in the static block below and
     * once in the switch.
     */
    private static final int LAYOUT_ACTIVITYCONNECT = 1;
    private static final int LAYOUT_ACTIVITYCPRSETTING = 2;
    private static final int LAYOUT_ACTIVITYHISTORY = 3;
    private static final int LAYOUT_ACTIVITYLOGIN = 4;
    private static final int LAYOUT_ACTIVITYMAIN = 5;
    private static final int LAYOUT_ACTIVITYMODELCONNECT = 6;
    private static final int LAYOUT_ACTIVITYMODELSETTING = 7;
    private static final int LAYOUT_ACTIVITYMUTIUSER = 8;
    private static final int LAYOUT_ACTIVITYPHONECONNECT = 9;
    private static final int LAYOUT_ACTIVITYPHONEMAIN = 10;
    private static final int LAYOUT_ACTIVITYSCORE = 11;
    private static final int LAYOUT_ACTIVITYSTUDENT = 12;
    private static final int LAYOUT_ACTIVITYSUCCESSSETTING = 13;

    /**
     * Sized for the 13 entries put below. Adding a layout means adding a constant, a put here, a
     * case in the switch and a tag entry in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // Keys are the app's R.layout ids and values are the local ids above; for example,
        // R.layout.activity_login maps to 4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpr_setting, LAYOUT_ACTIVITYCPRSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_connect, LAYOUT_ACTIVITYMODELCONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_setting, LAYOUT_ACTIVITYMODELSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_muti_user, LAYOUT_ACTIVITYMUTIUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_connect, LAYOUT_ACTIVITYPHONECONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_main, LAYOUT_ACTIVITYPHONEMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score, LAYOUT_ACTIVITYSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student, LAYOUT_ACTIVITYSTUDENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success_setting, LAYOUT_ACTIVITYSUCCESSSETTING);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get returns 0 for any resource id that is not in the table, such as a layout without
        // data binding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive local id belongs to this mapper; for 0 the tag check is skipped and the
        // method returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag is a hard error rather than a "no binding" result, so the caller gets a
            // RuntimeException instead of null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Trace: layoutId R.layout.activity_score gives local id 11, so only the case that
            // compares against "layout/activity_score_0" runs. Any other tag throws, even one that
            // is valid for a different layout.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCONNECT: {
                    // equals is called on the literal, so a tag that is not a String fails the
                    // match and reaches the throw instead of failing in a cast.
                    if ("layout/activity_connect_0".equals(tag)) {
                        return new ActivityConnectBindingImpl(component, view);
                    }
                    // The message carries the received tag, which shows when a view from one
                    // layout was passed with another layout's id.
                    throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCPRSETTING: {
                    if ("layout/activity_cpr_setting_0".equals(tag)) {
                        return new ActivityCprSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cpr_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHISTORY: {
                    if ("layout/activity_history_0".equals(tag)) {
                        return new ActivityHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMODELCONNECT: {
                    if ("layout/activity_model_connect_0".equals(tag)) {
                        return new ActivityModelConnectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_model_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMODELSETTING: {
                    if ("layout/activity_model_setting_0".equals(tag)) {
                        return new ActivityModelSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_model_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMUTIUSER: {
                    if ("layout/activity_muti_user_0".equals(tag)) {
                        return new ActivityMutiUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_muti_user is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHONECONNECT: {
                    if ("layout/activity_phone_connect_0".equals(tag)) {
                        return new ActivityPhoneConnectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHONEMAIN: {
                    if ("layout/activity_phone_main_0".equals(tag)) {
                        return new ActivityPhoneMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCORE: {
                    if ("layout/activity_score_0".equals(tag)) {
                        return new ActivityScoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTUDENT: {
                    if ("layout/activity_student_0".equals(tag)) {
                        return new ActivityStudentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_student is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSUCCESSSETTING: {
                    if ("layout/activity_success_setting_0".equals(tag)) {
                        return new ActivitySuccessSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_success_setting is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the local id is 0, because every local id from 1 to 13 has a case that
        // either returns a binding or throws.
        return null;
    }

    /**
     * Returns null for every input, so a set of several root views never yields a binding from
     * this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root, so there is never more than one root view to bind.
        return null;
    }

    /**
     * Reverses getDataBinder's check: given a root tag, it returns the R.layout id, so a caller
     * holding only a view can find the layout it came from.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, which callers must read as "no bound layout".
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here first loads InnerLayoutIdLookup, so the tag map is built only when a
        // tag lookup actually happens.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key yields null, which becomes 0 here instead of being unboxed into a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name; any other id returns null, because SparseArray.get yields null for
        // absent keys.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No library mappers are declared as dependencies, so this mapper is the only source of
        // the bindings it reports.
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * Holder class, so the BR name table is built on the first convertBrIdToString call through
     * Java's lazy class initialisation.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry, so "_all" is the only BR name this mapper can return.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder class for the tag-to-layout table, loaded on the first getLayoutId call with a
     * non-null tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

        static {
            // Each tag here must equal the string that the matching case in getDataBinder tests.
            // Its value must be the key used in INTERNAL_LAYOUT_ID_LOOKUP; for example,
            // "layout/activity_login_0" gives R.layout.activity_login, which maps to local id 4.
            sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
            sKeys.put("layout/activity_cpr_setting_0", R.layout.activity_cpr_setting);
            sKeys.put("layout/activity_history_0", R.layout.activity_history);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_model_connect_0", R.layout.activity_model_connect);
            sKeys.put("layout/activity_model_setting_0", R.layout.activity_model_setting);
            sKeys.put("layout/activity_muti_user_0", R.layout.activity_muti_user);
            sKeys.put("layout/activity_phone_connect_0", R.layout.activity_phone_connect);
            sKeys.put("layout/activity_phone_main_0", R.layout.activity_phone_main);
            sKeys.put("layout/activity_score_0", R.layout.activity_score);
            sKeys.put("layout/activity_student_0", R.layout.activity_student);
            sKeys.put("layout/activity_success_setting_0", R.layout.activity_success_setting);
        }
    }
}
