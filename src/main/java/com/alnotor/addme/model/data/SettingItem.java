package com.alnotor.addme.model.data;

/**
 * One row of the settings list: its id, its label and its value (text, a flag or a photo).
 */
public class SettingItem<T> implements java.io.Serializable {
    private final int id;
    private final String name;
    private T value;

    public SettingItem(int id, String name) {
        this(id, name, null);
    }

    public SettingItem(int id, String name, T value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public static class ResourceDetail implements java.io.Serializable {
        private final boolean male;
        private String imageUrl;

        public ResourceDetail(boolean male, String imageUrl) {
            this.male = male;
            this.imageUrl = imageUrl;
        }

        public boolean isMale() {
            return male;
        }

        public boolean isFemale() {
            return !male;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setPath(String path) {
            this.imageUrl = path;
        }
    }
}
