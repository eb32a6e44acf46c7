/*
 * Binds a setting row layout to a SettingHintViewModel. The view model's hint text goes to the
 * title, the setting item's name goes to the subtitle, and the title color switches between two
 * resources depending on whether the model has a value. The constructor maps views from the
 * inflated root and invalidates everything. setModel or setVariable then records the model and
 * marks it dirty, and observed changes arrive through onFieldChange. executeBindings later reads
 * the dirty flags under the object lock and pushes values into the views.
 */
package com.alnotor.addme.binding;

import com.signatic.sfriends.R;

public class ItemSettingBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the arrow is located by resource id, into binding slot 3; the other views are found
     * through the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arrow, 3);
    }
    // views
    public final android.widget.ImageView arrow;
    public final android.widget.TextView titleText;
    private final android.support.v7.widget.CardView container;
    public final android.widget.TextView subtitleText;
    private com.alnotor.addme.viewmodel.SettingHintViewModel model;
    /**
     * Dirty bits: 0x1 means the model reference or its observed state changed, and 0x2 means a
     * full rebind was requested. executeBindings refreshes the views when either bit of the mask
     * 0x3 is set.
     */
    private long mDirtyFlags = -1L;

    public ItemSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root card, 1 the subtitle, 2 the title and 3 the arrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = ((android.widget.ImageView) bindings[3]);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.titleText.setTag(null);
        this.container = ((android.support.v7.widget.CardView) bindings[0]);
        this.container.setTag(null);
        this.subtitleText = ((android.widget.TextView) bindings[1]);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2, so the first pass binds every view even
        // before a model is set.
        invalidateAll();
    }
    public static ItemSettingBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root inflated from any other layout, since the slot indexes used above only
        // fit this one.
        if (!"layout/item_setting_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSettingBinding(bindingComponent, root);
    }
    private boolean onChangeModel(com.alnotor.addme.viewmodel.SettingHintViewModel modelValue, int fieldId) {
        // Only field id 0 marks the model dirty; any other id returns false and leaves the flags
        // untouched.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public void setModel(com.alnotor.addme.viewmodel.SettingHintViewModel model) {
        // Registers the new model under local field id 0, so its change notifications reach
        // onFieldChange with that id.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnotor.addme.viewmodel.SettingHintViewModel) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelHintText = null;
        boolean modelHasValue = false;
        com.alnotor.addme.model.data.SettingItem modelT = null;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change arriving while
            // views update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.alnotor.addme.viewmodel.SettingHintViewModel model = this.model;
        int modelHasValueTitleTextAndroidColorGrayTextTitleTextAndroidColorHint = 0;
        java.lang.String modelTGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every value keeps its default: both texts are cleared and hasValue
            // stays false.
            if (model != null) {
                // read model.hintText
                modelHintText = model.getHintText();
                // read model.get()
                modelT = ((com.alnotor.addme.model.data.SettingItem) model.getModel());
                // read model.hasValue
                modelHasValue = model.hasValue();
            }
            // Example: a model whose hasValue is true leads below to the grayText color for the
            // title; false, including a null model, leads to the hint color.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelHasValue) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.hasValue ? @color/grayText : @color/hint
            modelHasValueTitleTextAndroidColorGrayTextTitleTextAndroidColorHint = ((modelHasValue) ? (getColorFromResource(titleText, R.color.grayText)) : (getColorFromResource(titleText, R.color.hint)));
            // The subtitle stays null, and is therefore cleared, when the model returns no setting
            // item.
            if (modelT != null) {
                // read model.get().name
                modelTGetName = modelT.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the reads above, so views are only touched in a pass where
            // their values were re-read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelHintText);
            this.titleText.setTextColor(modelHasValueTitleTextAndroidColorGrayTextTitleTextAndroidColorHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelTGetName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any change and the next executeBindings, which resets the flags to
            // zero.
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
        // SettingHintViewModel or the cast throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        setModel((com.alnotor.addme.viewmodel.SettingHintViewModel) variable);
        return true;
    }
}
