package com.syvanix.cpr100ghonghui.event;

import com.syvanix.cpr100ghonghui.cpr.CPRDataController;
import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.event.model.Event;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;
import com.syvanix.cpr100ghonghui.mainModel.ModelController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventController {

    /**
     * Number of pooled slots. Codes 0 to maxSize-1 share the pooled controllers, and larger codes
     * get a fresh controller.
     */
    private static int maxSize = 6;
    private static List<EventController> eventControllers = new ArrayList<>();
    /**
     * Holds only the most recent controller created for an out-of-range slot. Each such call
     * replaces it, so one call does not see another call's state.
     */
    public static EventController controller;

    static {
        for (int i = 0; i < maxSize; i++) {
            eventControllers.add(new EventController(i));
        }
    }
    private int posCode;

    /**
     * Same as getInstance(0).
     */
    public static EventController getInstance(){
        return eventControllers.get(0);
    }

    public static EventController getInstance(int posCode){
        // A negative posCode (a manikin bound to no slot) gets slot 0's, as in CPRController.
        if(posCode>=maxSize){
            controller = new EventController();
            return controller;
        }
        return eventControllers.get(Math.max(posCode, 0));
    }

    /**
     * Only these steps are kept in the events log.
     */
    private List<OperationEvent> valueableEvents;
    /**
     * Steps that are ignored entirely once CPRStart has been called.
     */
    private List<OperationEvent> beforeCPREvents;
    /**
     * Steps that count once per run. false means not yet seen, and the first trigger flips it to
     * true. Later triggers are dropped, except that repeats of CPR_START and LIGHT_REFLECTION_ON
     * still reach listeners.
     */
    private Map<OperationEvent, Boolean> throwawayEvents;

    private List<Event> events;
    private List<OperationEvent> todoList;
    private int progress;

    private boolean isCPRStart;

    public EventController(int posCode) {
        this.posCode = posCode;
        events = new ArrayList<>();
        todoList = new ArrayList<>();
        initValuableEvents();
        initBeforeCPREvent();
        initThrowAwayEvent();
    }

    /**
     * posCode keeps its default of 0, so the model and CPR data lookups in triggerEvent go to slot
     * 0.
     */
    public EventController() {
        events = new ArrayList<>();
        todoList = new ArrayList<>();
        initValuableEvents();
        initBeforeCPREvent();
        initThrowAwayEvent();
    }

    private void initValuableEvents() {
        valueableEvents = new ArrayList<OperationEvent>();
        valueableEvents.add(OperationEvent.CONSCIOUS_CHECK);
        valueableEvents.add(OperationEvent.DETECHING_BREATH);
        valueableEvents.add(OperationEvent.BREATHE_CHECK);
        valueableEvents.add(OperationEvent.CALL_120);
        valueableEvents.add(OperationEvent.PULSE_CHECK);
        valueableEvents.add(OperationEvent.LIGHT_REFLECTION_ON);
        valueableEvents.add(OperationEvent.AED);
        valueableEvents.add(OperationEvent.DEFIBRILLATION);
        valueableEvents.add(OperationEvent.REMOVE_MATTER);
        valueableEvents.add(OperationEvent.AMBULANCE);
        valueableEvents.add(OperationEvent.CPR_START);
    }

    private void initBeforeCPREvent() {
        isCPRStart = false;
        beforeCPREvents = new ArrayList<OperationEvent>();
        beforeCPREvents.add(OperationEvent.CONSCIOUS_CHECK);
        beforeCPREvents.add(OperationEvent.DETECHING_BREATH);
        beforeCPREvents.add(OperationEvent.BREATHE_CHECK);
        beforeCPREvents.add(OperationEvent.CALL_120);
        beforeCPREvents.add(OperationEvent.PULSE_CHECK);
    }

    private void initThrowAwayEvent() {
        throwawayEvents = new HashMap<>();
        throwawayEvents.put(OperationEvent.AED_READY, false);
        throwawayEvents.put(OperationEvent.PULSE_CHECK, false);
        throwawayEvents.put(OperationEvent.BREATHE_CHECK, false);
        throwawayEvents.put(OperationEvent.CONSCIOUS_CHECK, false);
        throwawayEvents.put(OperationEvent.REMOVE_MATTER, false);
        throwawayEvents.put(OperationEvent.DETECHING_BREATH, false);
        throwawayEvents.put(OperationEvent.CALL_120, false);
        throwawayEvents.put(OperationEvent.AMBULANCE, false);
        throwawayEvents.put(OperationEvent.LIGHT_REFLECTION_ON, false);
        throwawayEvents.put(OperationEvent.CPR_START, false);
    }

    /**
     * Sets the flag before triggering, so the pre-CPR steps are blocked from this point on.
     * CPR_START is not a pre-CPR step, so this event itself still goes through.
     */
    public void CPRStart() {
        isCPRStart = true;
        triggerEvent("", OperationEvent.CPR_START);
    }

    public interface EventListener {
        void onEventTrigger(Event event);
    }

    public List<EventListener> eventListeners = new ArrayList<>();

    public void registerEventListener(EventListener listener) {
        // A listener that is already registered is not added a second time.
        if (!eventListeners.contains(listener))
            eventListeners.add(listener);
    }

    /**
     * Restarts progress at the first step. The list is stored as given, so later changes the
     * caller makes to it affect matching.
     */
    public void setTodoList(List<OperationEvent> todoList) {
        this.todoList = todoList;
        progress = 0;
    }

    public void triggerEvent(String ip, OperationEvent event) {
        // the run time comes from the machine at this IP, or from this controller's own position
        int eventPos = Repository.INSTANCE.getPosByIP(ip);
        if(ip.isEmpty())eventPos= this.posCode;
        // The Event is built before the filters run, so its time stamp is taken even for events
        // that are then dropped.
        Event temp = new Event(ModelController.getInstance(eventPos).getCurRunTime(), event);
        // After CPR has started, pre-CPR checks are dropped before any other effect and do not
        // flip their once-only flag.
        if (isCPRStart && beforeCPREvents.contains(event)) {
            return;
        }
        if (throwawayEvents.containsKey(event)) {
            if (throwawayEvents.get(event)) {
                if (event == OperationEvent.CPR_START) {
                    for (EventListener listener : eventListeners) {
                        listener.onEventTrigger(temp);
                    }
                }
                if (event == OperationEvent.LIGHT_REFLECTION_ON) {
                    for (EventListener listener : eventListeners) {
                        listener.onEventTrigger(temp);
                    }
                }
                return;
            } else throwawayEvents.put(event, true);
        }
        if (event == OperationEvent.DEFIBRILLATION)
            throwawayEvents.put(OperationEvent.CPR_START, false);
        for (EventListener listener : eventListeners) {
            listener.onEventTrigger(temp);
        }
        // Head and lay changes act on this controller's own slot, not on the slot found from the
        // IP.
        if (temp.getOperationEvent() == OperationEvent.UP_HEAD)
            CPRDataController.getInstance(posCode).upHead();
        if (temp.getOperationEvent() == OperationEvent.FLAT_LAY)
            CPRDataController.getInstance(posCode).lay();
        if (valueableEvents.contains(event))
            events.add(temp);

        if (todoList.size() == progress) {
            return;
        }
        if (event == todoList.get(progress)) {
            progress++;
            // the model only finishes while it is running
            if (!ModelController.getInstance(posCode).isRunning()) return;
            // progress was already advanced above, so a step done while the model is stopped still
            // counts, but success is not raised even if it was the last step.
            if (todoList.size() == progress)
                ModelController.getInstance(posCode).success();
        }
        if (event == OperationEvent.CPR_FAILED && progress == todoList.size() - 1 && todoList.get(progress) == OperationEvent.CPR_COMPLETE) {
            ModelController.getInstance(posCode).failed();
        }


    }

    public void reset() {
        events.clear();
        progress = 0;
        initBeforeCPREvent();
        initThrowAwayEvent();
    }

    /**
     * Throws if called once all steps are done or the list is empty, because progress then equals
     * the list size.
     */
    public OperationEvent geTargetEvent() {
        return todoList.get(progress);
    }

    public List<Event> getEvents() {
        return events;
    }

}
