/*
 * Shows a drop-down list of saved accounts under an anchor view, with one row per entry of the
 * data list. The adapter reads that list directly, so whatever the remove listener does to it is
 * what the next redraw shows. A row tap goes straight to the caller's item listener. The row's
 * delete icon first opens DeleteAccountDialog, and only that dialog's confirm callback reaches the
 * remove listener; the list is then redrawn and the popup closes once the list is empty.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.listener.RemoveUserinfoListner;
import com.example.sdklibrary.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen's drop-down of cached accounts: one row per entry of data (row index = index
 * in data), a tap goes to the item listener, the row's delete icon asks (DeleteAccountDialog) and
 * then hands the position and list to the remove listener.
 */
public class AccountListPopup<T> extends PopupWindow {

    public final Activity activity;
    /**
     * Never null: a null list from the caller is replaced by an empty one, so getCount can always
     * read its size.
     */
    public final List<T> data;
    public final ListView listView;
    public final BaseAdapter adapter;

    public AccountListPopup(final Activity activity, List<T> data, AdapterView.OnItemClickListener itemClickListener,
                            final RemoveUserinfoListner removeListener) {
        // The fourth argument makes the popup focusable, so it takes focus while it is shown.
        super(activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "account_list_popup"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.data = data == null ? new ArrayList<T>() : data;
        setOutsideTouchable(true);
        listView = (ListView) getContentView().findViewById(ResourceUtil.getId(activity, "account_list_view"));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return AccountListPopup.this.data.size();
            }

            @Override
            public Object getItem(int position) {
                return AccountListPopup.this.data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "account_list_item"), parent, false);
                }
                // Each item is cast to SelectPhone, so the list must hold SelectPhone entries
                // whatever T is; any other type throws ClassCastException here.
                final String name = ((SelectPhone) getItem(position)).getName();
                ((TextView) row.findViewById(ResourceUtil.getId(activity, "account_item_name"))).setText(name);
                ImageView delete = (ImageView) row.findViewById(ResourceUtil.getId(activity, "account_item_delete"));
                // The listener is set again on every call with this call's name and position, so a
                // recycled row deletes the entry it now shows, not the one it showed before.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DeleteAccountDialog(activity, name, new DeleteAccountDialog.DeleteAccountListener() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void deleteaccountsuccess() {
                                // The position is the row's index in data when the row was drawn,
                                // and the same list object is passed on for the listener to
                                // change.
                                removeListener.removeuserinfosuccess(position, (List<SelectPhone>) AccountListPopup.this.data);
                                adapter.notifyDataSetChanged();
                                // Closes the popup when the last account is gone: deleting the
                                // only entry leaves size 0 and dismisses it.
                                if (AccountListPopup.this.data.isEmpty()) {
                                    dismiss();
                                }
                            }
                        }).show();
                    }
                });
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Before the anchor is laid out its width is 0, so the popup falls back to wrapping its
        // content; otherwise it matches the anchor, e.g. a 600-pixel field gives a 600-pixel list.
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        super.showAsDropDown(anchor);
    }
}
