/*
 * Binds the feature-me screen: title, subtitle, icon and price text come from a FeaturedViewModel,
 * and clicks on the back and submit buttons go back to that model. setViewModel registers the
 * model in observable slot 0 and sets bit 0x1; invalidateAll sets the full bit 0x2.
 * executeBindings reads the four model getters when either bit is set, and attaches the click
 * listeners only on a full invalidate. Clicks arrive in _internalCallbackOnClick with the id each
 * listener was built with, so the listener ids and the switch cases must stay matched.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.viewmodel.FeaturedViewModel;

import com.signatic.sfriends.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ActivityFeatureMeBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have ids but no binding expressions, so they take slots 7 and 8 by id;
        // slots 0 to 6 are the tagged, bound views.
        sViewsWithIds.put(R.id.tv_feature_me, 7);
        sViewsWithIds.put(R.id.tv_feature_me_6_hours, 8);
    }
    public final ImageButton btnBack;
    public final FancyButton btnSubmit;
    public final TextView tvTitle;
    public final ImageView ivIcon;
    private final RelativeLayout layoutRoot;
    private final TextView tvSubtitle;
    private final TextView tvHours;
    public final TextView tvMe;
    public final TextView tvSixHours;
    /**
     * mCallback1 goes on btnBack and reaches case 1 (onCloseClick); mCallback2 goes on btnSubmit
     * and reaches case 2 (onFeatureClick).
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // variables
    private FeaturedViewModel viewModel;
    /**
     * -1 marks everything dirty until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityFeatureMeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageButton) bindings[1];
        this.btnBack.setTag(null);
        this.btnSubmit = (mehdi.sakout.fancybuttons.FancyButton) bindings[6];
        this.btnSubmit.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[3];
        this.ivIcon.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvHours = (android.widget.TextView) bindings[5];
        this.tvHours.setTag(null);
        // Unlike the views above, these two are not cleared with setTag(null), since they were
        // found by id.
        this.tvMe = (android.widget.TextView) bindings[7];
        this.tvSixHours = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Each listener is built once; the first rebind after invalidateAll attaches it.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static ActivityFeatureMeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_feature_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeatureMeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full bit, separate from the model bit 0x1. Text updates test 0x3, so
                // either bit refreshes them; listener attachment tests 0x2 alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(FeaturedViewModel viewModel) {
        // Replaces the object observed in slot 0, so notices from the old model stop and the new
        // model's notices reach onChangeViewModel; null simply leaves the slot empty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the viewModel variable, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeaturedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FeaturedViewModel viewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Only fieldId 0, a change of all properties, re-reads the getters; any other property
            // id returns false and schedules nothing.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change during this pass sets fresh bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        // With no model these stay null or 0, and they are still written to the views, because the
        // dirty test below does not depend on the model.
        int viewModelIvIcon = 0;
        java.lang.String viewModelSixHoursFree = null;

        FeaturedViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are fed by getters whose names differ from the views': tvTitle gets
            // getFeaturedTimeText, tvSubtitle gets getCoinsText, tvHours gets getFeaturePrice and
            // ivIcon gets getStarIcon.
            if (viewModel != null) {
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getCoinsText();
                // read viewModel.title
                viewModelTitle = viewModel.getFeaturedTimeText();
                // read viewModel.ivIcon
                viewModelIvIcon = viewModel.getStarIcon();
                // read viewModel.sixHoursFree
                viewModelSixHoursFree = viewModel.getFeaturePrice();
            }
        }
        // Example: the first pass after construction has 0x2, so the texts are set (null if no
        // model yet) and both listeners are attached. A later setViewModel leaves only 0x1, which
        // refreshes the texts but skips the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
            ViewUtils.setImage(this.ivIcon, viewModelIvIcon);
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.tvHours, viewModelSixHoursFree);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // callbackId is the number passed to the OnClickListener constructor: 1 or 2.
        switch(callbackId) {
            case 1:
            {
                // viewModel
                com.alnotor.addme.viewmodel.FeaturedViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click that comes before any model is set is dropped without effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                // viewModel
                com.alnotor.addme.viewmodel.FeaturedViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFeatureClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (the view model) is accepted; others return false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((FeaturedViewModel) variable);
        return true;
    }
}
