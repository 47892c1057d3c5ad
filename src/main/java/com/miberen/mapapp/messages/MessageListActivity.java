package com.miberen.mapapp.messages;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.DateFormats;
import unnamed.MessageItem;
import unnamed.MessageListViewModel;
import unnamed.ParcelableConverter;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/messages/MessageListActivity.java: the list of
// stored messages and the detail of the selected one, drawn with views; the Compose screen, its
// bottom sheet and the delete with undo stay in the pending file.

/**
 * Activity that shows the message list and the detail of the selected message, backed by a
 * MessageListViewModel.
 */
public final class MessageListActivity extends ParcelableConverter {
    public DateFormats dateUtils;
    public ListView listView;
    public TextView tvDate;
    public TextView tvBody;
    public ArrayAdapter<String> adapter;

    public final MessageListViewModel getViewModel() {
        return new ViewModelProvider(this).get(MessageListViewModel.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.dateUtils = new DateFormats(this);
        setTitle(R.string.messages);
        int pad = getResources().getDimensionPixelSize(R.dimen.dp4) * 4;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                getViewModel().select(this, getViewModel().messages.get(position)));
        tvDate = new TextView(this);
        tvBody = new TextView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        root.addView(tvDate);
        root.addView(tvBody, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        setContentView(root);
        MessageListViewModel viewModel = getViewModel();
        viewModel.loaded.observe(this, loaded -> showList());
        viewModel.selectedMessage.observe(this, this::showDetail);
    }

    /** One row a message: its title, or its text when it has no title line. */
    public final void showList() {
        adapter.clear();
        for (MessageItem item : getViewModel().messages) {
            String title = item.getTitle();
            adapter.add(title == null || title.isEmpty() ? item.getContent() : title);
        }
    }

    /** The selected message's date and text, or a placeholder text when none is selected. */
    public final void showDetail(MessageItem message) {
        if (message == null) {
            tvDate.setText("");
            tvBody.setText(R.string.no_message_selected);
            return;
        }
        tvDate.setText(dateUtils.formatDate(message.getTime()));
        tvBody.setText(message.getContent());
    }
}
