/*
 * Runs the collage editor. A template from the launching intent lays out shape blocks in a
 * 1200-pixel square canvas that is scaled to the screen width, and imagePathList is kept parallel
 * to those blocks. Block taps arrive through the jigsaw listener callbacks and open one of two
 * popups. Picker results come back in onActivityResult and are written to both the path list and
 * the block views. A right-side sliding menu holds saving and sharing; renderShareUri draws the
 * canvas to a file and sets imageSaved, and leaving the editor checks that flag first. Ad views
 * are paused, resumed and destroyed along with the activity.
 */
package com.nordetix.shapecollage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.AdController;
import com.nordetix.ad.AdmobLayout;
import com.nordetix.ad.core.AdType;
import com.nordetix.analytics.EventLogger;
import com.nordetix.apps.data.AdListSource;
import com.nordetix.apps.model.AdItem;
import com.nordetix.apps.tracking.AppClickTracker;
import com.nordetix.common.util.AppInfo;
import com.nordetix.filter.Filter;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.adapter.CategoryAdapter;
import com.nordetix.shapecollage.imagespick.LocalImagesPickActivity;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.widget.BlockDragListener;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;
import com.nordetix.shapecollage.jigsaw.widget.ShapeJigsawView;
import com.nordetix.shapecollage.picker.BlockTemplateFragment;
import com.nordetix.shapecollage.picker.FilterFragment;
import com.nordetix.shapecollage.picker.FilterSelectionListener;
import com.nordetix.shapecollage.picker.TemplateChosenListener;
import com.nordetix.shapecollage.util.AppUtils;
import com.nordetix.shapecollage.util.MatrixUtils;
import com.nordetix.shapecollage.util.PrefsHelper;
import com.nordetix.shapecollage.view.OnCheckedChangeListener;
import com.nordetix.shapecollage.view.RotateBlockView;
import com.nordetix.shapecollage.view.SwitchButton;

import java.util.ArrayList;

public class EditActivity extends Activity implements OnClickListener, FilterSelectionListener, TemplateChosenListener,
		BlockDragListener, OnCheckedChangeListener
{
	private LayoutInflater inflater;
	
	/**
	 * Screen width in pixels, used as the visible side of the canvas and to derive the canvas
	 * scale.
	 */
	int screenSize;
	/**
	 * Base for the template list height in updateBlockFragmentSize, which uses 80% of it.
	 */
	int displayHeight;
	/**
	 * Set from the template in loadTemplateFromIntent and passed once to the block fragment;
	 * onTemplateChosen does not change it.
	 */
	private int blockCount; // 拼图形状数量

	/**
	 * Because touch mode above is NONE, it opens and closes only through toggle(); it holds the
	 * save and share controls.
	 */
	private SlidingMenu slidingMenu;
	private MenuItem menuItemOpen;
	private MenuItem menuItemClose;

	private ViewGroup rootLayout;
	private FrameLayout canvasContainer;
	ShapeJigsawView jigsawView; // 拼图图像模板view
	View editControls; // block操作界面栏
	View blockEditPanel;
	RotateBlockView rotateBlockView; // 旋转操作view
	private FrameLayout fragmentContainer;
	private FragmentManager fragmentManager;
	FilterFragment filterFragment;
	private BlockTemplateFragment blockFragment;
	/**
	 * Shown by onEmptyBlockClick at the tap point, with reset and cancel actions.
	 */
	private PopupWindow blockMenuPopup;
	/**
	 * Shown by onImageBlockClick at the tap point for a block that already has an image.
	 */
	private PopupWindow imageMenuPopup;

	/**
	 * Current template, replaced in onTemplateChosen and compared there so that picking the same
	 * one again is skipped.
	 */
	private JigsawTemplate jigsawTemplate;
	/**
	 * Image path for each block, by block position; it is swapped, replaced and padded so it stays
	 * aligned with the block list, and it can be shorter than the block count.
	 */
	public ArrayList<String> imagePathList;

	Context context = this;

	boolean pendingUpdate = false;
	/**
	 * False until renderShareUri runs, and set back to false when a new template is chosen; while
	 * it is false, leaving asks for confirmation.
	 */
	private boolean imageSaved = false;

	// 广告
	private AdmobLayout adLayoutTop;
	private AdmobLayout adLayoutBottom;
	private AdController interstitialAd;
	/**
	 * Refilled each time the menu opens; its package name goes to appPackageName for the promo
	 * click.
	 */
	private AdItem recommendedApp;
	private ImageView iconView;
	private ImageView bannerView;
	private TextView titleView, descriptionView;
	private String appPackageName;

	/**
	 * Both options decode as RGB_565, show transparent placeholders while loading, on failure and
	 * for empty URIs, and cache on disc; the first is used for the banner, the second for the
	 * icon.
	 */
	private DisplayImageOptions mainImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
			.showImageForEmptyUri(android.R.color.transparent).cacheOnDisc(true).build(),
			smallImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
			.showImageForEmptyUri(android.R.color.transparent).cacheOnDisc(true).build();

	AlertDialog dialog;
	/**
	 * Holds the result of saving the bitmap in renderShareUri.
	 */
	Uri shareUri;

	public EditActivity()
	{
		blockFragment = null;
		filterFragment = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: setupViews must find jigsawView before loadTemplateFromIntent gives it a
		// template, and setupFragment needs the blockCount that the template sets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);

		setupActionBar();
		setupSlidingMenu();
		setupViews();
		loadTemplateFromIntent();
		setupFragment();
	}

	private void setupActionBar()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));

		getActionBar().setLogo(R.drawable.act_icon);
		getActionBar().setDisplayShowTitleEnabled(false);
	}

	private void setupSlidingMenu()
	{
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		// With no touch mode the menu cannot be swiped open; onOptionsItemSelected and
		// handleBackAction open and close it through toggle().
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeDegree(0.35f);

		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.layout_edit_menu);

		// These lookups come after setMenu, so views inflated from the menu layout exist by then.
		findViewById(R.id.tv_save).setOnClickListener(this);
		findViewById(R.id.tv_more).setOnClickListener(this);
		findViewById(R.id.tv_instagram).setOnClickListener(this);
		findViewById(R.id.tv_facebook).setOnClickListener(this);

		editPanel = findViewById(R.id.rl_edit_panel);
		editPanel.setOnTouchListener(touchBlocker); // 截住点击Edit Menu时，BottomRect的点击事件

		ListView listView = (ListView) findViewById(R.id.listView_menu_share);
		CategoryAdapter adapter = new CategoryAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	private void loadTemplateFromIntent()
	{
		Intent intent = getIntent();
		// The "template" extra is required; without it getBlockNum() below throws.
		jigsawTemplate = (JigsawTemplate) intent.getSerializableExtra("template");
		// Paths may be absent, and an empty list then leaves every block without an image.
		imagePathList = intent.getStringArrayListExtra("imagepathlist");

		if (imagePathList == null)
			imagePathList = new ArrayList<String>();

		// blockCount is whatever the template's getBlockNum() returns; it reaches the fragment as
		// "blockNum".
		blockCount = jigsawTemplate.getBlockNum();

		jigsawView.setTemplate(jigsawTemplate);

		// Fills the blocks of the template just set, so it has to follow setTemplate.
		fillBlockImages();
	}

	private void setupViews()
	{
		inflater = LayoutInflater.from(this);

		rootLayout = (ViewGroup) findViewById(R.id.rl_root);

		// Shape大小以及适配根据屏幕宽度动态调整
		canvasContainer = (FrameLayout) findViewById(R.id.fl_jigsaw_canvas);
		LinearLayout centerLayout = (LinearLayout) findViewById(R.id.ll_jigsaw_container);
		centerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		screenSize = AppUtils.getScreenWidth(this);
		// The canvas is always laid out at 1200x1200 and shrunk with scale, so the shape geometry
		// and the saved image keep one fixed size on every screen.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1200, 1200);
		canvasContainer.setLayoutParams(layoutParams);
		float scale = screenSize / 1200f;
		canvasContainer.setScaleX(scale);
		canvasContainer.setScaleY(scale);
		// Scaling is about the view's centre, so the scaled square sits inset by half the
		// difference; on a 1080 screen the scale is 0.9, the content spans 60 to 1140, and a shift
		// of -(120)/2 = -60 moves it to 0 to 1080.
		int px = -(1200 - screenSize) / 2; // 算出缩放后X,Y坐标
		canvasContainer.setTranslationX(px);
		canvasContainer.setTranslationY(px);

		// The wrapper is sized to the scaled square, screenSize on each side.
		centerLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenSize, screenSize));

		jigsawView = (ShapeJigsawView) findViewById(R.id.jigsawView);
		jigsawView.setJigsawListener(this);
		jigsawView.setOnClickListener(this);

		View jigsawArea = findViewById(R.id.rl_jigsaw_area);
		ViewTreeObserver observer = jigsawArea.getViewTreeObserver();
		observer.addOnPreDrawListener(new BlockPreDrawListener(this, jigsawArea));
		editControls = findViewById(R.id.rl_edit_controls);
		// Shares touchBlocker with the edit panel.
		editControls.setOnTouchListener(touchBlocker);
		blockEditPanel = findViewById(R.id.ll_block_edit);
		
		findViewById(R.id.ll_rotate_title).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_rotate_reset).setOnClickListener(this);
		findViewById(R.id.btn_rotate_confirm).setOnClickListener(this);
		rotateBlockView = (RotateBlockView) findViewById(R.id.rbv_edit_block);

		setupBlockPopup(); // 初始化btn_reset,btn_cancel事件
		setupImagePopup(); // 初始化

		adLayoutTop = (AdmobLayout) findViewById(R.id.admob_ad_top);
		adLayoutBottom = (AdmobLayout) findViewById(R.id.admob_ad_bottom);
		bannerView = (ImageView) findViewById(R.id.iv_banner);
		iconView = (ImageView) findViewById(R.id.iv_app_icon);
		titleView = (TextView) findViewById(R.id.tv_app_title);
		descriptionView = (TextView) findViewById(R.id.tv_app_des);
		findViewById(R.id.view_app_container).setOnClickListener(this);
		// If the interstitial cannot be built, the exception is printed and interstitialAd stays
		// null, which showInterstitialAd and onDestroy check.
		try
		{
			interstitialAd = new AdController(this, AdType.INTERSTITIAL);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		SwitchButton watermarkSwitch = (SwitchButton) findViewById(R.id.switch_watermark);
		// add_watermark defaults to true. The switch is only touched when the stored value is
		// false, and is then checked, as onCheckedChanged stores it inverted.
		boolean addWatermark = PrefsHelper.getBooleanPref(context, "prefs", "add_watermark", true);
		if (!addWatermark)
		{
			watermarkSwitch.setChecked(!addWatermark);
		}
		// The listener is attached after the initial setChecked, so the startup state is not
		// written back or logged.
		watermarkSwitch.setOnChangeListener(this);

		canvasContainer.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Field initializers run during construction, so this is ready before setupSlidingMenu and
	 * setupViews attach it, even though it is declared after them.
	 */
	private OnTouchListener touchBlocker = new BlockTouchListener(this);
	/**
	 * Edit panel from the menu layout, shown and hidden together with editControls.
	 */
	private View editPanel;

	// 显示拼图编辑栏
	final void showEditControls()
	{
		// Until both views have been found, this does nothing.
		if (editControls != null && editPanel != null)
		{
			editControls.setVisibility(View.VISIBLE);
			editPanel.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏拼图编辑栏
	final void hideEditControls()
	{
		if (editControls != null && editPanel != null)
		{
			editControls.setVisibility(View.GONE);
			editPanel.setVisibility(View.GONE);
		}
	}

	private void setupFragment()
	{
		fragmentManager = getFragmentManager();
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
		blockFragment = new BlockTemplateFragment();
		Bundle args = new Bundle();
		// The fragment reads the block count from its "blockNum" argument.
		args.putInt("blockNum", blockCount);
		blockFragment.setArguments(args);
		showFragment(this.blockFragment);
	}

	final void updateBlockFragmentSize()
	{
		// The multiplication comes before the division: displayHeight 1005 gives 8040 / 10 = 804
		// pixels.
		int height = 8 * displayHeight / 10;
		this.blockFragment.setListHeight(height);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 6 and 7 match the multi and single picks started in pickImages.
		switch (requestCode)
		{
		case 6: // 多张图片
			if (data != null)
			{
				// Replaces the whole list with the picker's, then refills the blocks in order.
				imagePathList = data.getStringArrayListExtra("imagepathlist");
				fillBlockImages();
			}
			dismissPopups();
			break;
		case 7: // 单张图片
			if (data != null)
			{
				String imagePath = data.getStringExtra("imagePath");

				JigsawBlockView editBlockView = jigsawView.getEditBlockView();
				if (editBlockView != null)
				{
					// Shape indices start at 1, so shape 3 maps to position 2; set() needs the
					// list to already hold that position.
					int blockImageIndex = editBlockView.getShapeIndex() - 1; // 在imagePathList，blocks List中的位置
					imagePathList.set(blockImageIndex, imagePath);
				}

				// The block is given the new path as well, so the view updates along with the
				// list.
				JigsawBlockView blockView = jigsawView.getEditBlockView();
				if (blockView != null)
				{
					blockView.setImagePath(imagePath);	
				}
			}
			// The popups are closed whether or not a result came back.
			dismissPopups();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.edit, menu);
		// Kept so showOpenMenu and showCloseMenu can swap which of the two items is visible; both
		// are null until the menu is created.
		menuItemOpen = menu.findItem(R.id.action_menu_open);
		menuItemClose = menu.findItem(R.id.action_menu_close);
		return super.onCreateOptionsMenu(menu);
	}

	public void showCloseMenu()
	{
		if (menuItemOpen != null)
		{
			menuItemOpen.setVisible(false);
		}
		if (menuItemClose != null)
		{
			menuItemClose.setVisible(true);
		}
	}

	public void showOpenMenu()
	{
		if (menuItemOpen != null)
		{
			menuItemOpen.setVisible(true);
		}
		if (menuItemClose != null)
		{
			menuItemClose.setVisible(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			handleBackAction();
			EventLogger.logEvent(context, "edit", "edit_back");
			break;
		case R.id.action_menu_open:
			// When isShown() is true, the close item replaces the open item, a block left in
			// SWITCH state goes back to NORMAL, the promo is refilled and the interstitial is
			// shown; either way the menu is toggled afterwards.
			if (slidingMenu.isShown())
			{
				showCloseMenu();
				final JigsawBlockView blockView = jigsawView.getEditBlockView();
				if (blockView != null)
				{
					if (blockView.getBlockState() == BlockState.SWITCH)
					{
						blockView.setBlockState(BlockState.NORMAL);
					}
				}

				// A null result leaves the earlier promo views and appPackageName unchanged.
				recommendedApp = AdListSource.getRecommendedApp(this);
				if (recommendedApp != null)
				{
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(recommendedApp.getBannerUrl(), bannerView, mainImageOptions);
					imageLoader.displayImage(recommendedApp.getIconUrl(), iconView, smallImageOptions);
					appPackageName = recommendedApp.getPackageName();
					titleView.setText(recommendedApp.getTitle());
					descriptionView.setText(recommendedApp.getDescription());
				}
				showInterstitialAd();
			}
			else
			{
				showOpenMenu();
			}
			
			slidingMenu.toggle();
			break;
		case R.id.action_menu_close:

			// Passes false, so after confirmation, or at once if the image is already saved, the
			// user goes to the home screen.
			confirmLeave(false);

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back steps out one level: the rotate panel closes first; otherwise a visible open item leads
	 * to the leave confirmation, and a hidden one means the sliding menu is open and gets toggled.
	 * Outside the panel case nothing happens until the options menu exists.
	 */
	private void handleBackAction()
	{
		if (blockEditPanel != null && blockEditPanel.getVisibility() == View.VISIBLE)
		{
			blockEditPanel.setVisibility(View.GONE);
			showOpenMenu();
		}
		else
		{
			if (menuItemOpen != null)
			{
				if (menuItemOpen.isVisible())
				{
					confirmExit();
				}
				else
				{
					slidingMenu.toggle();
				}
				showOpenMenu();
			}
		}
	}

	private void confirmExit()
	{
		// Exit here means going back to template selection rather than to the home screen.
		confirmLeave(true);
	}

	/**
	 * Unsaved work gets a dialog whose positive listener receives isExit to pick the destination.
	 * Saved work leaves at once: true goes to template selection, false to home.
	 */
	private void confirmLeave(final boolean isExit)
	{
		if (!imageSaved)
		{
			// 没有保存图片
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(R.string.dialog_tip_unedited);
			builder.setPositiveButton(R.string.dialog_yes, new ConfirmClickListener(this, isExit));
			builder.setNegativeButton(R.string.dialog_no, new DismissDialogClickListener(this));
			dialog = builder.show();

		}
		else
		{
			if (isExit)
			{
				openSelectTemplate();
			}
			else
			{
				openHome();
			}
		}
	}

	final void openSelectTemplate()
	{
		Intent intent = new Intent(context, SelectTemplateActivity.class);
		// CLEAR_TOP finishes the activities above an existing instance and finish() closes the
		// editor; HomeActivity reads fromEdit and skips its popup ad.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fromEdit", true);
		startActivity(intent);
		finish();
	}

	final void openHome()
	{
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fromEdit", true);
		startActivity(intent);
		finish();
	}

	private void setupBlockPopup()
	{
		View popupView = inflater.inflate(R.layout.block_edit_options, null);
		((TextView) popupView.findViewById(R.id.btn_block_reset)).setOnClickListener(new ResetClickListener(this));
		((TextView) popupView.findViewById(R.id.btn_block_cancel)).setOnClickListener(new CancelClickListener(this));
		// Focusable and outside-touchable with a transparent background, so a tap outside closes
		// the popup and runs its dismiss listener.
		blockMenuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		blockMenuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		blockMenuPopup.setFocusable(true);
		blockMenuPopup.setOutsideTouchable(true);
		blockMenuPopup.setOnDismissListener(new HighlightDismissListener(this));
	}

	private void setupImagePopup()
	{
		View popupView = inflater.inflate(R.layout.block_image_options, null);
		((ImageView) popupView.findViewById(R.id.btn_block_reset)).setOnClickListener(new GalleryClickListener(this));
		((ImageView) popupView.findViewById(R.id.btn_block_gallery)).setOnClickListener(new FilterClickListener(this));
		((ImageView) popupView.findViewById(R.id.btn_block_replace)).setOnClickListener(new ReplaceClickListener(this));
		((ImageView) popupView.findViewById(R.id.btn_block_filter)).setOnClickListener(new RotateClickListener(this));

		imageMenuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageMenuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		imageMenuPopup.setFocusable(true);
		imageMenuPopup.setOutsideTouchable(true);
		imageMenuPopup.setOnDismissListener(new EditPopupDismissListener(this));
	}

	protected void hideOpenMenu()
	{
		if (menuItemOpen != null)
		{
			menuItemOpen.setVisible(false);
		}
	}

	// 选择图片界面（Edit页面）
	final void pickImages()
	{
		Intent intent = new Intent(context, LocalImagesPickActivity.class);
		intent.putExtra("fromEdit", true);
		JigsawBlockView blockImageView = jigsawView.getEditBlockView();
		// A null or empty path on the edited block starts a multi pick for all blocks, and
		// otherwise a single pick replaces this block's image. The edited block must exist,
		// because it is read without a check.
		if (blockImageView.getImagePath() == null || "".equals(blockImageView.getImagePath()))
		{
			intent.setType("multi");
			int blockSize = jigsawView.getBlockSize();
			intent.putExtra("blocks", blockSize);
			// -1 means that no single block is the target.
			intent.putExtra("targetblock", -1);
			// An empty list is padded with one empty path per block, so 4 blocks give four ""
			// entries and the picker gets a slot for each; a partly filled list is sent as it is.
			if (imagePathList.size() == 0)
			{
				for (int i = 0; i < blockSize; i++)
				{
					imagePathList.add("");
				}
			}
			intent.putStringArrayListExtra("imagepathlist", imagePathList);
			startActivityForResult(intent, 6);
		
		}
		else
		{
			intent.setType("single");
			startActivityForResult(intent, 7);
		}
	}
	
	//填充图片
	private void fillBlockImages()
	{
		// Walks only as far as the shorter of the two lists: with 5 blocks and 3 paths, blocks 3
		// and 4 are left untouched. Null paths are skipped, but empty strings are still passed to
		// the block.
		int blockSize = jigsawView.getBlocks().size();
		int sizePathList = imagePathList.size();
		for (int i = 0; i < blockSize; i++)
		{
			if (i >= sizePathList)
				break;

			String path = imagePathList.get(i);
			if (path == null)
				continue;

			JigsawBlockView blockView = jigsawView.getBlockAt(i);
			{
				if (blockView != null)
					blockView.setImagePath(path);
			}
		}
	}

	public void dismissPopups()
	{
		if (blockMenuPopup != null && blockMenuPopup.isShowing())
		{
			blockMenuPopup.dismiss();
		}
		if (imageMenuPopup != null && imageMenuPopup.isShowing())
		{
			imageMenuPopup.dismiss();
		}
	}

	/**
	 * Closing the popups first means no stale menu stays open once the template list is back.
	 */
	public void resetBlockFragment()
	{
		dismissPopups();
		showFragment(blockFragment);
	}

	public void showFragment(Fragment targetFragment)
	{

		// A fragment that is already visible is not replaced, so repeated calls do not stack
		// transactions.
		if (targetFragment == null || !targetFragment.isVisible())
		{
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.fl_fragment_container, targetFragment);
			ft.commit();
		}
	}

	@Override
	public void onEmptyBlockClick(int xPos, int yPos)
	{
		resetBlockFragment();
		// The tap coordinates are used as window positions with no gravity, in the root layout's
		// window.
		blockMenuPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, xPos, yPos);
	}

	@Override
	public void onImageBlockClick(int xPos, int yPos)
	{
		resetBlockFragment();
		imageMenuPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, xPos, yPos);
	}

	@Override
	public void onBlocksSwapped(int index1, int index2)
	{
		// Swapping the paths keeps the list aligned with the blocks after a drag swap; both
		// indices must fall inside the list.
		String oldPath = imagePathList.get(index1);
		imagePathList.set(index1, imagePathList.get(index2));
		imagePathList.set(index2, oldPath);

		resetBlockFragment();
	}

	@Override
	public void onFilterSelected(Filter filter)
	{
		JigsawBlockView blockView = jigsawView.getEditBlockView();
		int id = filter.getId();
		// Filter id 0 reloads the block's original bitmap instead of running a filter.
		if (id != 0)
		{
			applyFilterToBlock(filter, blockView); // 执行filter

		}
		else
		{
			blockView.reloadBitmap();
		}
	}

	// 拼图block应用效果
	private void applyFilterToBlock(Filter filter, JigsawBlockView blockImageView)
	{
		// The filter runs in a background task bound to this block.
		new ApplyFilterTask(this, blockImageView).execute(filter);
	}

	@Override
	public void onCloseRequested()
	{
		showFragment(this.blockFragment);
	}

	//选择拼图模板后触发事件
	@Override
	public void onTemplateChosen(JigsawTemplate template)
	{

		// The same template is ignored. Local templates compare by xml id, and an id
		// of 0 or less is ignored. Others compare by row id.
		if(template.isLocal()) {
			int xmlId = template.getXmlId();
			if(xmlId <= 0) {
				return;
			} else if(xmlId == this.jigsawTemplate.getXmlId()) {
				return;
			}
		} else {
			int rowId = template.getRowId();
			if(rowId == this.jigsawTemplate.getRowId()) {
				return;
			}
		}

		// Teardown comes before the swap: the overlay is released and template clicks are paused,
		// then the view takes the new template and its touch tracking is reset before images load.
		jigsawView.releaseOverlay();
		blockFragment.pauseItemClicks();
		jigsawTemplate = template;
		jigsawView.setTemplate(template);
		jigsawView.resetTouchingBlockCode();

		loadTemplateAsync();

		// A new layout counts as unsaved work again.
		imageSaved = false;
	}

	public void loadTemplateAsync()
	{
		int blockSize = jigsawView.getBlocks().size();
		// The block count is read after setTemplate, so it reflects the new template.
		new LoadBlockImagesTask(this, blockSize).execute();
	}

	//拼图切换watermark
	@Override
	public void onCheckedChanged(SwitchButton sb, boolean isChecked)
	{
		// watermark 或 no_watermark
		boolean isAddWatermark = !isChecked;
		// 存入prefs
		PrefsHelper.putBooleanPref(context, "prefs", "add_watermark", isAddWatermark);
		// The event name follows the stored value: unchecked logs share_showwatermark, checked
		// logs share_hidewatermark.
		String eventId = isAddWatermark ? "share_showwatermark" : "share_hidewatermark";
		EventLogger.logEvent(context, "share", eventId);
	}

	// 保存图片
	private void startSaveTask()
	{
		new SaveImageTask(this).execute();
	}

	final Uri renderShareUri()
	{
		// Draws at the unscaled 1200 by 1200 size, because draw() does not apply the scale and
		// translation the parent uses, so the output does not depend on the screen.
		Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvasContainer.draw(canvas);
		if (bitmap != null)
		{
			shareUri = MatrixUtils.saveBitmap(context, bitmap);
		}

		if (bitmap != null)
			bitmap.recycle();
		// Setting the flag lets confirmLeave skip its dialog from now on.
		imageSaved = true;
		return shareUri;
	}

	public void shareToApp(String packageName, int titleId)
	{

		// The More option passes a null package name here.
		new ShareImageTask(this, packageName, titleId).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean eventConsumed = false;

		switch (keyCode)
		{
		// Back is always consumed, so the default back handling never runs and handleBackAction
		// decides instead.
		case KeyEvent.KEYCODE_BACK:
			handleBackAction();
			eventConsumed = true;
			break;
		}

		if (eventConsumed)
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_rotate_confirm:
			float scale = rotateBlockView.getNewScale();
			float transX = rotateBlockView.getNewTransX();
			float transY = rotateBlockView.getNewTransY();
			// The rotation from the rotate view is negated before it reaches the block.
			float rotate = -rotateBlockView.getNewRotate();
			jigsawView.getEditBlockView().applyTransform(rotate, scale, transX, transY);

			showOpenMenu();
			blockEditPanel.setVisibility(View.GONE);
			break;
		case R.id.btn_rotate_reset:
			rotateBlockView.resetTransform();
			break;
		case R.id.btn_cancel:
			blockEditPanel.setVisibility(View.GONE);
			showOpenMenu();
			break;
		// A click on the jigsaw view itself closes the popups and brings back the template list.
		case R.id.jigsawView:
			resetBlockFragment();
			break;
		case R.id.tv_facebook:
			this.shareToApp(getResources().getString(R.string.package_facebook), R.string.tips_share_facebook);
			EventLogger.logEvent(context, "share", "share_facebook");
			break;
		case R.id.tv_instagram:
			this.shareToApp(getResources().getString(R.string.package_instagram), R.string.tips_share_instagram);
			EventLogger.logEvent(context, "share", "share_instagram");
			break;
		case R.id.tv_more:
			this.shareToApp(null, R.string.tips_open_with);
			EventLogger.logEvent(context, "share", "share_more");
			break;
		case R.id.tv_save:
			this.startSaveTask();
			EventLogger.logEvent(context, "share", "share_save");
			break;
		case R.id.view_app_container:
			// appPackageName is the one stored the last time the menu loaded a promo.
			AppClickTracker.onAppClicked(this, appPackageName);
			openAppOrStore(appPackageName);
			break;
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		System.gc(); // 手动要求回收垃圾
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// A block left in SWITCH state goes back to NORMAL once the activity is no longer visible.
		JigsawBlockView blockView = jigsawView.getEditBlockView();
		if (blockView != null)
		{

			if (blockView.getBlockState() == BlockState.SWITCH)
			{
				blockView.setBlockState(BlockState.NORMAL);
			}

		}// if
		if (jigsawView != null)
		{
			jigsawView.releaseOverlay();
			// block栏选中状态重置
			int childCount = jigsawView.getChildCount();
			// The scan stops before the last child and also after the first SWITCH block it
			// resets.
			for (int i = 0; i < childCount - 1; i++)
			{

				View child = jigsawView.getChildAt(i);
				if (child != null && child instanceof JigsawBlockView)
				{

					JigsawBlockView childView = (JigsawBlockView) child;
					if (childView.getBlockState() == BlockState.SWITCH)
					{
						childView.setBlockState(BlockState.NORMAL);
						break;
					}
				}
			}// if
		}// if
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		System.gc();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (jigsawView != null)
		{
			jigsawView.recycle();
			// Set to null after recycling, so later checks in this class see no view.
			jigsawView = null;
		}
		if (rotateBlockView != null)
		{
			rotateBlockView.clearBitmaps();
			rotateBlockView = null;
		}
		if (adLayoutTop != null)
		{
			adLayoutTop.getAdView().destroy();
		}
		adLayoutTop = null;
		if (adLayoutBottom != null)
		{
			adLayoutBottom.getAdView().destroy();
		}
		adLayoutBottom = null;
		if (interstitialAd != null)
			interstitialAd.destroy();
		// The shared image loader's memory cache is cleared as the editor goes away.
		ImageLoader.getInstance().clearMemoryCache();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Ad views follow the activity lifecycle: they resume here, pause in onPause and are
		// destroyed in onDestroy.
		if (adLayoutTop != null)
		{
			adLayoutTop.getAdView().resume();
		}
		if (adLayoutBottom != null)
		{
			adLayoutBottom.getAdView().resume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (adLayoutTop != null)
		{
			adLayoutTop.getAdView().pause();
		}
		if (adLayoutBottom != null)
		{
			adLayoutBottom.getAdView().pause();
		}
	}

	public void openAppOrStore(String appPackageName)
	{
		PackageInfo packInfo;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		packInfo = null;
		try
		{
			// A missing package throws NameNotFoundException, which leaves packInfo null and takes
			// the not-installed path.
			packInfo = getPackageManager().getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		if (packInfo == null)
		{
			// 没有安装该app
			AppInfo.onAppMissing(this, appPackageName);
		}
		else
		{
			// 已安装该APP
			AppInfo.onAppInstalled(this, appPackageName, "referrer=utm_source%3Dshape%26utm_medium%3Dshare");
		}
	}

	protected void showInterstitialAd()
	{

		// Does nothing if the interstitial could not be built in setupViews.
		if (interstitialAd != null)
		{
			interstitialAd.showAd();
		}
	}
}
