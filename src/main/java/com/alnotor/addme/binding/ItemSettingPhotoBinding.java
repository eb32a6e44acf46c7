/*
 * Binds a photo setting row to a PhotoSettingViewModel. The setting item's name goes into the
 * title, and its resource detail supplies an image URL and gender flags. Those values, together
 * with a placeholder drawable chosen from the male flag, are handed to ViewUtils.loadImage for the
 * photo view. The constructor maps views and invalidates all, and setModel or setVariable marks
 * the model dirty. onFieldChange reacts to observed changes, and executeBindings snapshots the
 * dirty flags under the lock and applies the values.
 */
package com.alnotor.addme.binding;

import com.signatic.sfriends.R;

public class ItemSettingPhotoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the arrow is looked up by resource id, into slot 3; the other views are found
        // through binding tags.
        sViewsWithIds.put(R.id.arrow, 3);
    }
    // views
    public final android.widget.ImageView arrow;
    private final android.support.v7.widget.CardView container;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView photo;
    private com.alnotor.addme.viewmodel.PhotoSettingViewModel model;
    /**
     * Bit 0x1 marks a model change and 0x2 a full rebind; executeBindings acts on either through
     * the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public ItemSettingPhotoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root card, 1 the title, 2 the photo and 3 the arrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = ((android.widget.ImageView) bindings[3]);
        this.container = ((android.support.v7.widget.CardView) bindings[0]);
        this.container.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[1]);
        this.titleText.setTag(null);
        this.photo = ((android.widget.ImageView) bindings[2]);
        this.photo.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass binds all views even when no model has been set
        // yet.
        invalidateAll();
    }
    public static ItemSettingPhotoBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout is refused with a RuntimeException, because the slot
        // indexes above would not match it.
        if (!"layout/item_setting_photo_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSettingPhotoBinding(bindingComponent, root);
    }
    private boolean onChangeModel(com.alnotor.addme.viewmodel.PhotoSettingViewModel modelValue, int fieldId) {
        // Only field id 0 dirties the model; other ids return false and change nothing.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public void setModel(com.alnotor.addme.viewmodel.PhotoSettingViewModel model) {
        // Local field id 0 is the slot whose notifications reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the id setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnotor.addme.viewmodel.PhotoSettingViewModel) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelGetImageUrl = null;
        boolean modelGetIsFemale = false;
        java.lang.String modelGetName = null;
        boolean modelGetIsMale = false;
        com.alnotor.addme.model.data.SettingItem<com.alnotor.addme.model.data.SettingItem.ResourceDetail> modelT = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a change made during this pass leaves new
            // bits and triggers another pass.
            mDirtyFlags = 0;
        }
        final com.alnotor.addme.viewmodel.PhotoSettingViewModel model = this.model;
        android.graphics.drawable.Drawable modelGetIsMalePhotoAndroidDrawableMalePlaceholderPhotoAndroidDrawableFemalePlaceholder = null;
        com.alnotor.addme.model.data.SettingItem.ResourceDetail modelTGetValue = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.get()
                modelT = ((com.alnotor.addme.model.data.SettingItem) model.getModel());
            }
            // Reads are chained through null checks: a null model, item or value leaves the name
            // and URL null and both gender flags false.
            if (modelT != null) {
                // read model.get().value
                modelTGetValue = modelT.getValue();
                // read model.get().name
                modelGetName = modelT.getName();
            }


            if (modelTGetValue != null) {
                // read model.get().value.isFemale
                modelGetIsFemale = modelTGetValue.isFemale();
                // read model.get().value.imageUrl
                modelGetImageUrl = modelTGetValue.getImageUrl();
                // read model.get().value.isMale
                modelGetIsMale = modelTGetValue.isMale();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: isMale true selects the male placeholder, and isMale false selects the
                // female one. The female branch also covers a missing value, since the flag then
                // defaults to false.
                if (modelGetIsMale) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.get().value.isMale ? @drawable/male_placeholder : @drawable/female_placeholder
            modelGetIsMalePhotoAndroidDrawableMalePlaceholderPhotoAndroidDrawableFemalePlaceholder = ((modelGetIsMale) ? (getDrawableFromResource(photo, R.drawable.male_placeholder)) : (getDrawableFromResource(photo, R.drawable.female_placeholder)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null name clears the title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelGetName);
            // Receives the URL, the chosen placeholder and the isFemale flag. With no value, the
            // URL is null and the female placeholder is passed with isFemale false.
            com.alnotor.addme.common.util.ViewUtils.loadImage(this.photo, modelGetImageUrl, modelGetIsMalePhotoAndroidDrawableMalePlaceholderPhotoAndroidDrawableFemalePlaceholder, modelGetIsFemale);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 is declined by returning false; id 1 must carry a
        // PhotoSettingViewModel or the cast throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        setModel((com.alnotor.addme.viewmodel.PhotoSettingViewModel) variable);
        return true;
    }
}
