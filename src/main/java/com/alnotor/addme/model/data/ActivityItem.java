package com.alnotor.addme.model.data;

/**
 * One row of the main screen's drawer: the header, or an activity list (who liked me, profile
 * visitors, my likes) with its icon, title and the user list type it opens.
 */
public class ActivityItem {

    public enum ActivityType {
        HEADER(0), LIKED_ME(4), VISITORS(5), MY_LIKES(6);

        private final int listType;

        ActivityType(int listType) {
            this.listType = listType;
        }

        /**
         * The UserListFragment list type this item opens; 0 for the header.
         */
        public int getListType() {
            return listType;
        }
    }

    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    private final ActivityType type;
    private final String title;
    private final int iconRes;
    private boolean active;

    public ActivityItem(ActivityType type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    public ActivityType getType() {
        return type;
    }

    /**
     * The drawer's view type: 1 for the header, 2 for an item.
     */
    public int getViewType() {
        return type == ActivityType.HEADER ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
