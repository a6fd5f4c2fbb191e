/*
 * Collects integer view ids as public constants named after the views they identify, so a view's
 * number can be found without going through R.id. Nothing in the class runs or changes: the
 * constructor is empty and every field is a static final int. The dialog and its rows look up
 * seven of these names through R.id, and those numbers must stay in step with the pinned resource
 * ids. The dialog code does not reference the other constants.
 */
package com.pelnotra.filechoose;

/**
 * Each constant must equal the id the build assigned to the view of the same name. The dialog and
 * its list rows look their views up through the generated R.id, which res/values/public.xml pins
 * to these numbers for tvDirname, listview, btnOk, imbBack, check, name and img; the remaining ids
 * belong to layouts this package does not touch. Values here are plain compile-time constants, so
 * code compiled against this class keeps the numbers it saw at that time until it is rebuilt.
 */
public final class ViewIds {

	
	/**
	 * Constants are ordered by name rather than by value, so neighbouring lines do not hold
	 * neighbouring numbers; when matching an id, search by name.
	 */
	public static final int action0 = 2131624208;
	public static final int action_bar = 2131624042;
	public static final int action_bar_activity_content = 2131623936;
	public static final int action_bar_container = 2131624041;
	public static final int action_bar_root = 2131624037;
	public static final int action_bar_spinner = 2131623937;
	public static final int action_bar_subtitle = 2131624010;
	public static final int action_bar_title = 2131624009;
	public static final int action_context_bar = 2131624043;
	public static final int action_divider = 2131624212;
	public static final int action_menu_divider = 2131623938;
	public static final int action_menu_presenter = 2131623939;
	public static final int action_mode_bar = 2131624039;
	public static final int action_mode_bar_stub = 2131624038;
	public static final int action_mode_close_button = 2131624011;
	public static final int activity_chooser_view_content = 2131624012;
	public static final int add = 2131623962;
	public static final int alertTitle = 2131624024;
	public static final int always = 2131624002;
	public static final int beginning = 2131623998;
	public static final int bottom = 2131623971;
	/**
	 * Confirm button of the dialog: initViews looks it up through R.id.btnOk and attaches
	 * ConfirmClickListener, and the other listeners switch its text between cancel and finish.
	 */
	public static final int btnOk = 2131624058;
	public static final int buttonPanel = 2131624019;
	public static final int cancel_action = 2131624209;
	/**
	 * Checkbox in each list row, found by FileListAdapter.getView; its click handler keeps at most
	 * one row checked.
	 */
	public static final int check = 2131624184;
	public static final int checkbox = 2131624033;
	public static final int chronometer = 2131624215;
	public static final int collapseActionView = 2131624003;
	public static final int contentPanel = 2131624025;
	public static final int custom = 2131624031;
	public static final int customPanel = 2131624030;
	public static final int decor_content_parent = 2131624040;
	public static final int default_activity_button = 2131624015;
	public static final int disableHome = 2131623950;
	public static final int edit_query = 2131624044;
	public static final int end = 2131623975;
	public static final int end_padder = 2131624220;
	public static final int expand_activities_button = 2131624013;
	public static final int expanded_menu = 2131624032;
	public static final int home = 2131623940;
	public static final int homeAsUp = 2131623951;
	public static final int icon = 2131624017;
	public static final int ifRoom = 2131624004;
	public static final int image = 2131624014;
	/**
	 * Back image button in the dialog header; initViews wires it to BackClickListener, which
	 * climbs one directory or returns to the storage list.
	 */
	public static final int imbBack = 2131624057;
	/**
	 * Row icon, which getView sets to the folder or file drawable depending on FileItem.directory.
	 */
	public static final int img = 2131624185;
	public static final int info = 2131624219;
	public static final int line1 = 2131624213;
	public static final int line3 = 2131624217;
	public static final int listMode = 2131623947;
	public static final int list_item = 2131624016;
	/**
	 * Holds the storage roots or the directory entries; its scroll position is what positionMemory
	 * saves and restores.
	 */
	public static final int listview = 2131624060;
	public static final int media_actions = 2131624211;
	public static final int middle = 2131623999;
	public static final int multiply = 2131623963;
	/**
	 * Row text view showing FileItem.name, which is also the sort key for directory listings.
	 */
	public static final int name = 2131624186;
	public static final int never = 2131624005;
	public static final int none = 2131623952;
	public static final int normal = 2131623948;
	public static final int parentPanel = 2131624021;
	public static final int progress_circular = 2131623942;
	public static final int progress_horizontal = 2131623943;
	public static final int radio = 2131624035;
	public static final int screen = 2131623964;
	public static final int scrollIndicatorDown = 2131624029;
	public static final int scrollIndicatorUp = 2131624026;
	public static final int scrollView = 2131624027;
	public static final int search_badge = 2131624046;
	public static final int search_bar = 2131624045;
	public static final int search_button = 2131624047;
	public static final int search_close_btn = 2131624052;
	public static final int search_edit_frame = 2131624048;
	public static final int search_go_btn = 2131624054;
	public static final int search_mag_icon = 2131624049;
	public static final int search_plate = 2131624050;
	public static final int search_src_text = 2131624051;
	public static final int search_voice_btn = 2131624055;
	public static final int select_dialog_listview = 2131624056;
	public static final int shortcut = 2131624034;
	public static final int showCustom = 2131623953;
	public static final int showHome = 2131623954;
	public static final int showTitle = 2131623955;
	public static final int spacer = 2131624020;
	public static final int split_action_bar = 2131623944;
	public static final int src_atop = 2131623965;
	public static final int src_in = 2131623966;
	public static final int src_over = 2131623967;
	public static final int status_bar_latest_event_content = 2131624210;
	public static final int submenuarrow = 2131624036;
	public static final int submit_area = 2131624053;
	public static final int tabMode = 2131623949;
	public static final int text = 2131624218;
	public static final int text2 = 2131624216;
	public static final int textSpacerNoButtons = 2131624028;
	public static final int time = 2131624214;
	public static final int title = 2131624018;
	public static final int title_template = 2131624023;
	public static final int top = 2131623980;
	public static final int topPanel = 2131624022;
	/**
	 * Dialog header text showing currentPath; it is empty while the storage list is shown.
	 */
	public static final int tvDirname = 2131624059;
	public static final int up = 2131623945;
	public static final int useLogo = 2131623956;
	public static final int withText = 2131624006;
	public static final int wrap_content = 2131623968;

	
	/**
	 * Public no-argument constructor; an instance carries no state, since every member is static.
	 */
	public ViewIds() {
	}

}
