/*
 * Shows a full-screen dialog that first lists mounted storage volumes, then lets the user walk
 * into directories and check one entry. onCreate builds the views, fills items from
 * loadStorageRoots and attaches FileListAdapter, which renders items directly. The click, check,
 * back and confirm listeners all change the same package-private fields, and they call
 * notifyDataSetChanged after replacing items. listFiles produces sorted directory contents.
 * loadStorageRoots builds the volume list and records each volume's mount point, so back
 * navigation knows where the top of a volume is.
 */
package com.pelnotra.filechoose.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotra.filechoose.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FileChooserDialog extends Dialog {
	 Context context;
    /**
     * Passed to listFiles: true lists only directories, false lists files and directories.
     */
    boolean foldersOnly=true;
    /**
     * Set through setOnFileSelectedListener; while it is null, confirming neither reports a path
     * nor dismisses the dialog.
     */
    OnFileSelectedListener listener;
	
	public FileChooserDialog(Context context, boolean foldersOnly) {
	super(context);
	this.context = context;
	this.foldersOnly=foldersOnly;
	}
	
	TextView titleView;
	ListView listView;
	Button confirmButton;
	List<FileItem> items = new ArrayList<FileItem>();
	String currentPath = "";
	/**
	 * Index into items of the single checked entry, or -1 when none is checked; every navigation
	 * resets it to -1 because the list it indexed is replaced.
	 */
	int selectedIndex = -1;
	/**
	 * Hold these literal words until loadStorageRoots runs, then the mount points of the internal
	 * and external volumes; the back handlers compare currentPath against them.
	 */
	String internalKey="internal",externalKey="external";
	FileListAdapter adapter;
	//記錄各目錄的捲動位置
	Map<String,Integer> positionMemory=new HashMap<String,Integer>();
	//第一次是顯示 list of internal and external
	boolean atRoot;

    /**
	 * Sets the callback invoked when the user confirms the dialog.
	 * @param listener the callback
	 */
	public void setOnFileSelectedListener(OnFileSelectedListener listener){
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//開啟 dialog UI
		setContentView(R.layout.activity_file_list);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		initViews();
		//讓 list 顯示儲存裝置清單
		items = loadStorageRoots();
		// Created after items is filled; the adapter reads dialog.items on every call, so a later
		// reassignment of items shows after notifyDataSetChanged.
		adapter = new FileListAdapter(this);
		listView.setAdapter(adapter);
		//處理 press back key
		setOnKeyListener(new BackKeyListener(this));
		//當前在 list of internal and external
		atRoot=true;
	}

	/**
	 * 初始化 UI
	 */
	private void initViews(){
		titleView = (TextView) findViewById(R.id.tvDirname);
		titleView.setText(currentPath);
		listView=(ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new ItemClickListener(this));
		confirmButton=(Button)findViewById(R.id.btnOk);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		ImageButton back=(ImageButton)findViewById(R.id.imbBack);
		back.setOnClickListener(new BackClickListener(this));
	}
	final List<FileItem> listFiles(String directory,boolean foldersOnly) {
        //outer switch getALL and Folder or getFolder
		List<FileItem> filelist = new ArrayList<FileItem>();
		File f = new File(directory);
		// File.listFiles returns null when the path is not a readable directory, and that case
		// yields an empty list.
		File[] files = f.listFiles();
		if (files == null)
			return filelist;
		for (int i = 0; i < files.length; i++) {
			if(foldersOnly)
			{
				if(files[i].isDirectory()&&!files[i].getName().startsWith("."))
				{
					FileItem fileItem=new FileItem();
					fileItem.setName(files[i].getName());
					fileItem.setPath(files[i].getPath());
					fileItem.setDirectory(true);
					fileItem.setChecked(false);
					filelist.add(fileItem);
				}
			}
			else{
				if(!(files[i].getName().startsWith(".")))
				{
					FileItem fileItem=new FileItem();
					fileItem.setName(files[i].getName());
					fileItem.setPath(files[i].getPath());
					if(files[i].isDirectory())
					{
						fileItem.setDirectory(true);	
					}
					else
					{
						fileItem.setDirectory(false);
					}
					fileItem.setChecked(false);
					filelist.add(fileItem);
				}
				
			}
			
		}
		// Sorted by FileItem.compareTo, a case-sensitive name comparison, so "Zeta" comes before
		// "alpha".
		Collections.sort(filelist);
		return filelist;
	}
	final List<FileItem> loadStorageRoots() {
		HashMap<String, StorageInfo> storages;
		List<FileItem> tostorages=new ArrayList<FileItem>();
		if(Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			storages = StorageUtils.getStoragesLegacy();
		}
		else
		{
			storages = StorageUtils.getStorages(context);
		}
		if (storages != null) {
			// HashMap iteration order is unspecified, so the storage list is not sorted and its
			// order may vary.
			for (Entry<String, StorageInfo> storage : storages.entrySet()) {
				// 請拿label出來,並放到list item中
			    StorageInfo value = storage.getValue();
				if(value.isMounted())
				{
					FileItem fitem=new FileItem();
					if(storage.getKey().equals("internal"))
					{
						if (value.getLabel() != null) {
							fitem.setName(value.getLabel());
						} else {
							fitem.setName(context.getResources().getString(R.string.internal_storage));
						}
						
						// Remembered so the back handlers treat this mount point as the top of the
						// volume and return to the storage list instead of opening its parent.
						internalKey=value.getMountPoint();
					}
					else{
						if(value.getLabel() != null) {
							fitem.setName(value.getLabel());
						}
						else{
							fitem.setName("SDcard");
						}
						externalKey=value.getMountPoint();	
					}//internal external
					fitem.setPath(value.getMountPoint());
					fitem.setChecked(false);
					fitem.setDirectory(true);
					tostorages.add(fitem);
				}
				
			}
		}
		return tostorages;
	}
}
