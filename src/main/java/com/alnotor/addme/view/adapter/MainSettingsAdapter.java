/*
 * Lists tag suggestions as strings and narrows them as the user types. getFilter builds one
 * TagFilter on its first call, from the items present at that moment. performFiltering works on
 * that fixed copy, and publishResults replaces the adapter's items with the matches. Because the
 * copy never changes, clearing the query brings back the full starting list even after the adapter
 * was narrowed.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.alnotor.addme.binding.ItemTagSuggestionBinding;
import com.alnotor.addme.view.decoration.BindingViewHolder;
import com.alnotor.addme.viewmodel.TagSuggestionViewModel;
import com.signatic.sfriends.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainSettingsAdapter extends BaseRecyclerAdapter<String> implements Filterable {

    private TagFilter filter;

    public MainSettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((BindingViewHolder) holder, position);
    }


    public void bind(BindingViewHolder holder, int position) {
        String tagSuggestion = getItem(position);
        // Each bind gets its own view model that holds just the suggestion text.
        TagSuggestionViewModel viewModel = new TagSuggestionViewModel();
        viewModel.setSuggestion(tagSuggestion);
        ItemTagSuggestionBinding binding = (ItemTagSuggestionBinding) holder.binding;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<ItemTagSuggestionBinding>(getInflater(), parent, R.layout.item_tag_suggestion);
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused, so tags added to the adapter after this first
        // call never become part of its source list.
        if (filter == null) {
            filter = new TagFilter(items, this);
        }
        return filter;
    }

    private static class TagFilter extends Filter {

        private final List<String> allTags;
        private final List<String> filtered;
        private final MainSettingsAdapter adapter;

        private TagFilter(List<String> tags, MainSettingsAdapter adapter) {
            super();
            // A private copy, because publishResults later clears and refills the adapter's list
            // and that must not empty this source.
            this.allTags = new LinkedList<>(tags);
            this.adapter = adapter;
            this.filtered = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filtered.clear();
            final FilterResults results = new FilterResults();

            // The length check sees the untrimmed text. A query of only spaces therefore trims to
            // an empty pattern, which every tag contains, so all tags are kept.
            if (constraint.length() == 0) {
                filtered.addAll(allTags);
            } else {
                // The typed text is trimmed, and both it and the tags are lowercased for a
                // substring test. For example, typing " Run" matches "running" and "Running".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (String tag : allTags) {
                    if (tag.toLowerCase().contains(filterPattern)) {
                        filtered.add(tag);
                    }
                }
            }
            // A copy of its own for the main thread, which reads it while the next pass refills
            // the list.
            results.values = new ArrayList<>(filtered);
            results.count = filtered.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clear followed by addAll replaces the adapter's list with the matches, and a full
            // redraw follows.
            adapter.clear();
            // noinspection unchecked
            adapter.addAll((ArrayList<String>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
