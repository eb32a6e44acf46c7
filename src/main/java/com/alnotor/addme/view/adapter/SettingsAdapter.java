/*
 * Shows settings rows in a RecyclerView, using each SettingItem's id as its view type. Id 1 gets a
 * header row, id 2 a photo row, ids 24, 25, 26 and 28 a checkbox row, and every other id a hint
 * row. createHolder and bind use the same split, so the layout and the binding cast agree. Each
 * row stores its view model in its tag and forwards clicks to the SettingClickListener, while
 * updateSetting and getSetting find items by id.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.ItemSettingBinding;
import com.alnotor.addme.binding.ItemSettingCheckboxBinding;
import com.alnotor.addme.binding.ItemSettingHeaderBinding;
import com.alnotor.addme.binding.ItemSettingPhotoBinding;
import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.decoration.BindingViewHolder;
import com.alnotor.addme.viewmodel.BasePresenter;
import com.alnotor.addme.viewmodel.PhotoSettingViewModel;
import com.alnotor.addme.viewmodel.SettingCheckboxViewModel;
import com.alnotor.addme.viewmodel.SettingHeaderViewModel;
import com.alnotor.addme.viewmodel.SettingHintViewModel;
import com.signatic.sfriends.R;

public class SettingsAdapter extends BaseRecyclerAdapter<SettingItem> {


    public SettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem item = getItem(position);
        // Items with the same id share a type and so a layout. Any id outside the listed ones
        // falls to the hint layout.
        return item.getId();
    }

    Context context;

    UserSession session;


    public interface SettingClickListener {
        void onSettingClick(int position, BasePresenter model);
    }

    /**
     * Called without a null check on every click, so it must be set before any row can be tapped.
     */
    private SettingClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((BindingViewHolder) holder, position);
    }

    /**
     * Copies only the value from setting into the first item with this id and redraws that row.
     * For example, a match at the third item notifies index 2. With no match nothing changes.
     */
    public void updateSetting(int id, SettingItem setting) {
        int index = 0;
        for (SettingItem iSetting : getItems()) {
            if (iSetting.getId() == id) {
                iSetting.setValue(setting.getValue());
                notifyItemChanged(index);
                break;
            }
            index++;

        }
    }

    public void setClickListener(SettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bind(final BindingViewHolder holder, final int position) {
        final SettingItem item = getItem(position);
        if (getItemViewType(position) == 1) {
            SettingHeaderViewModel viewModel = new SettingHeaderViewModel();
            viewModel.setContext(context);
            viewModel.bind(item);
            ((ItemSettingHeaderBinding) holder.binding).setModel(viewModel);
            // The tag lets the click handler fetch the view model bound to this view; each rebind
            // replaces it.
            holder.itemView.setTag(viewModel);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingHeaderViewModel model = (SettingHeaderViewModel) v.getTag();
                    // The position passed is the one captured at bind time.
                    clickListener.onSettingClick(position, model);
                }
            });
        } else if (getItemViewType(position) == 2) {
            PhotoSettingViewModel viewModel = new PhotoSettingViewModel();
            viewModel.setContext(context);
            viewModel.bind(item);
            ((ItemSettingPhotoBinding) holder.binding).setModel(viewModel);
            holder.itemView.setTag(viewModel);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoSettingViewModel model = (PhotoSettingViewModel) v.getTag();
                    clickListener.onSettingClick(position, model);
                }
            });
        } else if (getItemViewType(position) == 26 ||
                getItemViewType(position) == 24 ||
                getItemViewType(position) == 25 ||
                getItemViewType(position) == 28) {
            SettingCheckboxViewModel viewModel = new SettingCheckboxViewModel();
            // Unlike the other three kinds, the checkbox view model is given no context.
            viewModel.bind(item);
            ((ItemSettingCheckboxBinding) holder.binding).setModel(viewModel);
            holder.itemView.setTag(viewModel);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingCheckboxViewModel model = (SettingCheckboxViewModel) v.getTag();
                    // A click flips both the view model and the item's Boolean value, so the row
                    // and the stored setting agree before the listener hears of it. A checked item
                    // with value true becomes unchecked and false.
                    model.setChecked(!model.isChecked());

                    SettingItem<Boolean> setting = (SettingItem<Boolean>) item;
                    setting.setValue(!setting.getValue());

                    clickListener.onSettingClick(position, model);
                }
            });
        } else {
            SettingHintViewModel viewModel = new SettingHintViewModel();
            viewModel.setContext(context);
            viewModel.bind(item);
            ((ItemSettingBinding) holder.binding).setModel(viewModel);
            holder.itemView.setTag(viewModel);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingHintViewModel model = (SettingHintViewModel) v.getTag();
                    clickListener.onSettingClick(position, model);
                }
            });
        }
        // The bindings are applied at once here, for whichever branch ran, rather than on the next
        // frame.
        holder.binding.executePendingBindings();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BindingViewHolder<ItemSettingHeaderBinding>(getInflater(), parent, R.layout.item_setting_header);
        } else if (viewType == 2) {
            return new BindingViewHolder<ItemSettingPhotoBinding>(getInflater(), parent, R.layout.item_setting_photo);
        } else if (viewType == 26 ||
                viewType == 24 ||
                viewType == 25 ||
                viewType == 28 ) {
            // on/off settings use the checkbox layout
            return new BindingViewHolder<ItemSettingCheckboxBinding>(getInflater(), parent, R.layout.item_setting_checkbox);
        }
        return new BindingViewHolder<ItemSettingBinding>(getInflater(), parent, R.layout.item_setting);
    }

    /**
     * Returns the first item with this id, or null when no item has it.
     */
    public SettingItem getSetting(int id) {
        for (SettingItem item : getItems()) {
            if (item.getId() == id) return item;
        }
        return null;
    }

}
