package com.dormetro.aliment.model;

/**
 * EventBus events without a payload. Subscribers pick one by the nested class they take.
 */
public class MessageEvent {

    /**
     * The task pager should refresh its pages.
     */
    public static class NotifyViewPager {
    }

    /**
     * The checklist pager should refresh its pages.
     */
    public static class NotifyCheckListViewPager {
    }

    /**
     * A new task was created.
     */
    public static class TaskCreate {
    }

    /**
     * A task received an update.
     */
    public static class TaskUpdate {
    }

    /**
     * A task was marked as completed.
     */
    public static class TaskComplete {
    }

    /**
     * A checklist upload was accepted.
     */
    public static class CheckListSubmit {
    }

    /**
     * The count of submitted sections changed.
     */
    public static class SectionSubmitCount {
    }
}
