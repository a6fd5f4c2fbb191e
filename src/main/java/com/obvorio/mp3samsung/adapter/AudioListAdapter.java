/*
 * Binds a list of Audio records to list rows, each showing a cover, title and singer, with per-row
 * more and add controls. getView builds or recycles a row through AudioItemHolder, then attaches a
 * MoreClickListener and an AddToPlayListClickListener for that position. Those listeners write the
 * open dialog and clickedPosition into package-private fields here. The shared favorite, item-menu
 * and playlist-pick listeners later read those fields to find the tapped audio, so a row click
 * must create a dialog before its entries act. themeName picks the placeholder covers and the
 * dialog button color.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;
import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.util.MediaUris;
import com.obvorio.mp3samsung.view.AddToPlayListDialog;
import com.obvorio.mp3samsung.view.AudioMoreDialog;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Scratch reference for whichever row getView is binding at the moment, not state kept per
     * row.
     */
    private AudioItemHolder holder;
    /**
     * The dialog listeners clear and refill this list in place, so they act on whatever list was
     * last passed in.
     */
    List<Audio> items;
    /**
     * -1 means no row is highlighted, since no position is negative.
     */
    private int selectedPosition = -1;
    /**
     * Only the six names compared in getView and showCreatePlayListDialog change anything; any
     * other value leaves the layout defaults.
     */
    private String themeName = "themeDefault";
    /**
     * Set by the row click listeners just before showing; the dialog listeners dismiss through
     * these fields.
     */
    AudioMoreDialog moreDialog;
    AddToPlayListDialog addToPlayListDialog;
    DaoSession dbSession;
    /**
     * ItemMenuClickListener reads this to choose remove behaviour: 3 is the favorites list and 4 a
     * playlist. It is also passed on to AudioMoreDialog.
     */
    int listType;
    /**
     * Index into items of the row whose dialog is open. It is written by the row listeners and
     * read by the dialog listeners.
     */
    int clickedPosition;

    //如果是播放列表需要多一个playListId
    Long playListId;

    //传给对话框的点击事件
    View.OnClickListener favoriteClickListener = new FavoriteClickListener(this);
    /**
     * One instance of each is shared by every dialog, because they find the audio through
     * clickedPosition rather than holding it.
     */
    View.OnClickListener moreClickListener = new ItemMenuClickListener(this);
    AdapterView.OnItemClickListener playListItemClickListener = new PlayListItemClickListener(this);

    /**
     * The raw List is read as Audio everywhere, so it must hold only Audio. playListId stays null
     * with this constructor.
     */
    public AudioListAdapter(Context context, List items, int listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
        inflater = LayoutInflater.from(context);
        dbSession = AsusMusicPlayerApplication.getDaoSession();
    }

    /**
     * Used for playlist views, where a listType of 4 makes removal filter by playListId.
     */
    public AudioListAdapter(Context context, List items, int listType, long playListId) {
        this.context = context;
        this.items = items;
        this.listType = listType;
        this.playListId = playListId;
        inflater = LayoutInflater.from(context);
        dbSession = AsusMusicPlayerApplication.getDaoSession();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated and its subviews are looked up once. Its placeholder is chosen
        // from themeName, and an unmatched name keeps the layout's placeholder.
        if (view == null) {
            holder = new AudioItemHolder();
            view = inflater.inflate(R.layout.audio_item, null);
            holder.coverView = (SimpleDraweeView) view.findViewById(R.id.fiv_audio);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.authorView = (TextView) view.findViewById(R.id.tv_author);

            //add menu layout

            holder.moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
            holder.addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
            holder.container = (RelativeLayout) view.findViewById(R.id.container);


            //set default cover drawable by theme
            GenericDraweeHierarchy hierarchy = holder.coverView.getHierarchy();
            if(themeName.equals( "themeDefault")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default);
            }else if(themeName.equals("themeBlue")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_blue);
            }else if(themeName.equals("themeGreen")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_green);
            }else if(themeName.equals("themeOrange")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_orange);
            }else if(themeName.equals("themeRed")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_red);
            }else if(themeName.equals("themeDarkblue")){
                hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_darkblue);
            }



            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored as its tag.
            holder = (AudioItemHolder) view.getTag();
        }

        // cover image of system media comes from its album art
        if ("SrcFromSysDb".equals(items.get(position).getSrcType())) {
            // System-media rows need a numeric album id; Long.parseLong throws on anything else.
            Uri uri = ContentUris.withAppendedId(MediaUris.ALBUM_ART_URI, Long.parseLong(items.get(position).getAlbumId()));
            holder.coverView.setImageURI(uri);
        } else {
            // Other rows use the stored cover path; when it is null or empty, no image URI is set
            // here.
            String coverPath = items.get(position).getCoverPath();
            if (!TextUtils.isEmpty(coverPath)) {
                holder.coverView.setImageURI(Uri.parse(coverPath));
            }
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.authorView.setText(items.get(position).getSinger());

        // New listeners are bound on every call, because a recycled view may now show a different
        // position.
        holder.moreLayout.setOnClickListener(new MoreClickListener(this, position));

        holder.addLayout.setOnClickListener(new AddToPlayListClickListener(this, position));

        // Rows are recycled, so every non-selected row is reset to transparent explicitly.
        if (selectedPosition == position) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.audio_item_bg));
        } else {
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }


        return view;
    }

    public void setItems(List<Audio> items) {
        this.items = items;
        // Swaps the list reference, so later in-place refills by the listeners act on this new
        // list.
        notifyDataSetChanged();
    }

    public void setTheme(String themeName) {
        this.themeName = themeName;
        // Redraws the rows; the dialog button color follows the new theme the next time a dialog
        // is built.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not database ids.
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Does not notify, so the highlight appears when the rows are next rebound.
        this.selectedPosition = selectedPosition;
    }

    /**
     * Opened by PlayListItemClickListener when the entry after the last playlist is picked. Saving
     * and cancelling go to SavePlayListListener and CancelPlayListListener.
     */
    public void showCreatePlayListDialog() {
        final CreatPlayListDialog customDialog = new CreatPlayListDialog(context);
        customDialog.setContentView(R.layout.creat_playlist_dialog);
        final EditText fileNameEditText = (EditText) customDialog.findViewById(R.id.etFileName);
        final Button saveAudioButton = (Button) customDialog.findViewById(R.id.btnSave);
        Button cancelAudioButton = (Button) customDialog.findViewById(R.id.btnCancel);
        if (!TextUtils.isEmpty(themeName)) {
            // The save button's background must be a GradientDrawable; its fill is recolored to
            // match the theme.
            GradientDrawable drawable = (GradientDrawable) saveAudioButton.getBackground();
            if (themeName.equals("themeDefault")) {
                drawable.setColor(context.getResources().getColor(R.color.dialog_purple));
            } else if (themeName.equals("themeBlue")) {
                drawable.setColor(context.getResources().getColor(R.color.main_blue));
            } else if (themeName.equals("themeGreen")) {
                drawable.setColor(context.getResources().getColor(R.color.main_green));
            } else if (themeName.equals("themeOrange")) {
                drawable.setColor(context.getResources().getColor(R.color.main_orange));
            } else if (themeName.equals("themeRed")) {
                drawable.setColor(context.getResources().getColor(R.color.main_red));
            } else if (themeName.equals("themeDarkblue")) {
                drawable.setColor(context.getResources().getColor(R.color.main_darkblue));
            }
        }
        TextView tv_file_title = (TextView) customDialog.findViewById(R.id.tv_file_tips);
        tv_file_title.setText(R.string.creat_playlist);

        //查询当前列表的所有数据，并且加一作为新的播放列表的名字
        List<PlayList> currentList = dbSession.getPlayListDao().loadAll();
        // The default name is the hint text plus one more than the stored count; e.g. with 2
        // playlists stored, the field is prefilled with the hint followed by 3.
        final int nextNumber = currentList.size() + 1;
        fileNameEditText.setText(context.getResources().getString(R.string.creat_playlist_hint) + nextNumber);
        saveAudioButton.setOnClickListener(new SavePlayListListener(this, fileNameEditText, customDialog));
        cancelAudioButton.setOnClickListener(new CancelPlayListListener(this, customDialog));

        customDialog.show();

    }


}
