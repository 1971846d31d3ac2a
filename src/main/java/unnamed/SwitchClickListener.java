/*
 * Handles clicks in a way chosen by a mode fixed at construction. Mode 0 delegates to an
 * AddEditTemplateActivity, and any mode other than 0 or 1 highlights a stats card. Mode 1 runs
 * collage editor toolbar logic keyed by the clicked view's id: close buttons drop the tool
 * selection and go back. Save buttons commit the open panel into the activity's state and return
 * to the main toolbar, while tab buttons switch between the blur, radian and color background
 * lists.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.stats.StatsFragment;
import com.valtalio.Diaro.templates.AddEditTemplateActivity;
import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.tools.ToolType;

import java.util.ArrayList;

public final class SwitchClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public SwitchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
      switch (mode) {
          case 0:
          {
              AddEditTemplateActivity activity = (AddEditTemplateActivity) target;
              activity.handleClick();
              break;
          }
          case 1:
          {
              CollageActivity activity = (CollageActivity) target;
              int id = view.getId();
              // All five close buttons share one path: clear the selected tool first, then hand
              // off to the activity's back handling.
              if (id == R.id.imgCloseBackground || id == R.id.imgCloseFilter || id == R.id.imgCloseLayout || id == R.id.imgCloseSticker || id == R.id.imgCloseText) {
                  activity.clearToolSelection();
                  activity.onBackPressed();
              } else {
                  // Every save branch ends by setting currentMode to NONE, marking that no tool
                  // panel is active.
                  ToolType none = ToolType.NONE;
                  // The background save swaps the background panel for the toolbar and applies
                  // pending puzzle changes. It then re-enables puzzle controls and touch, and
                  // records what background the puzzle now shows.
                  if (id == R.id.imgSaveBackground) {
                      activity.slideDown(activity.backgroundLayout);
                      activity.slideUp(activity.toolsLayout);
                      activity.clearToolSelection();
                      activity.applyPuzzleChanges();
                      activity.puzzleView.setControlsEnabled(true);
                      activity.puzzleView.setTouchEnable(true);
                      // Resource mode 0 stores a plain color, so the background must be a
                      // ColorDrawable or the cast fails. Mode 1 stores an unblurred drawable, and
                      // any other mode stores a blurred drawable.
                      if (activity.puzzleView.getBackgroundResourceMode() == 0) {
                          activity.currentBackground.isColor = true;
                          activity.currentBackground.isBlurred = false;
                          activity.currentBackground.color = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
                          // The drawable is cleared in the color case so currentBackground holds
                          // only the color.
                          activity.currentBackground.drawable = null;
                      } else if (activity.puzzleView.getBackgroundResourceMode() == 1) {
                          activity.currentBackground.isColor = false;
                          activity.currentBackground.isBlurred = false;
                          activity.currentBackground.drawable = activity.puzzleView.getBackground();
                      } else {
                          activity.currentBackground.isColor = false;
                          activity.currentBackground.isBlurred = true;
                          activity.currentBackground.drawable = activity.puzzleView.getBackground();
                      }

                      activity.currentMode = none;
                  } else if (id == R.id.imgSaveFilter) {
                      activity.slideDown(activity.filterLayout);
                      activity.slideUp(activity.toolsLayout);
                      activity.currentMode = none;
                  } else if (id == R.id.imgSaveLayout) {
                      activity.slideUp(activity.toolsLayout);
                      activity.slideDown(activity.changeLayoutLayout);
                      activity.clearToolSelection();
                      activity.applyPuzzleChanges();
                      activity.puzzleLayout = activity.puzzleView.getPuzzleLayout();
                      activity.pieceRadian = activity.puzzleView.getPieceRadian();
                      activity.piecePadding = activity.puzzleView.getPiecePadding();
                      activity.puzzleView.setControlsEnabled(true);
                      activity.puzzleView.setTouchEnable(true);
                      activity.aspectRatio = activity.puzzleView.getAspectRatio();
                      activity.currentMode = none;
                  } else if (id == R.id.imgSaveSticker) {
                      // The sticker save deselects the handled sticker, hides the option and
                      // adjust rows (8 is View.GONE), and restores the sticker type row and the
                      // main toolbar.
                      activity.puzzleView.setHandlingSticker(null);
                      activity.stickerOptionsLayout.setVisibility(8);
                      activity.stickerAdjustLayout.setVisibility(8);
                      activity.slideUp(activity.stickerTypesLayout);
                      activity.slideDown(activity.stickerLayout);
                      activity.slideUp(activity.toolsLayout);
                      activity.clearToolSelection();
                      activity.puzzleView.setControlsEnabled(true);
                      activity.puzzleView.setTouchEnable(true);
                      activity.currentMode = none;
                  } else if (id == R.id.imgSaveText) {
                      // The text save deselects the handled sticker, hides the text options and
                      // slides back to the main toolbar.
                      activity.puzzleView.setHandlingSticker(null);
                      activity.puzzleView.setControlsEnabled(true);
                      activity.textOptionsLayout.setVisibility(8);
                      activity.slideDown(activity.textLayout);
                      activity.slideUp(activity.toolsLayout);
                      activity.clearToolSelection();
                      activity.puzzleView.setControlsEnabled(true);
                      activity.puzzleView.setTouchEnable(true);
                      activity.currentMode = none;
                  } else if (id == R.id.tv_blur) {
                      ArrayList<Drawable> drawables = new ArrayList<>();
                      // Drawables are collected in piece order, giving one option per piece; three
                      // pieces produce three blurred options.
                      for (PuzzlePiece piece : activity.puzzleView.getPuzzlePieces()) {
                          drawables.add(piece.drawable);
                      }

                      Context context = activity.getApplicationContext();
                      BackgroundAdapter adapter = new BackgroundAdapter();
                      // The adapter's fields are filled directly, and the activity is set as its
                      // listener.
                      adapter.items = new ArrayList();
                      adapter.context = context;
                      adapter.listener = activity;

                      // one blurred background option per puzzle piece image
                      for (Drawable drawable : drawables) {
                          ArrayList items = adapter.items;
                          CollageBackgroundItem item = new CollageBackgroundItem();
                          item.color = 1;
                          item.isColor = false;
                          item.isBlurred = true;
                          item.drawable = drawable;
                          items.add(item);
                      }

                      // selectedIndex -1 matches the reset applied to the radian list's adapter
                      // below.
                      adapter.selectedIndex = -1;
                      activity.blurList.setAdapter(adapter);
                      activity.blurList.setVisibility(0);
                      // A selected tab gets the bottom border and white text; unselected tabs get
                      // no background resource (0) and the unselected color.
                      activity.blurTab.setBackgroundResource(R.drawable.border_bottom);
                      activity.blurTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
                      activity.radianList.setVisibility(8);
                      activity.radianTab.setBackgroundResource(0);
                      activity.radianTab.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                      activity.colorList.setVisibility(8);
                      activity.colorTab.setBackgroundResource(0);
                      activity.colorTab.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                  } else if (id == R.id.tv_change_border) {
                      // The border, layout, ratio and color tabs hand off to dedicated activity
                      // methods.
                      activity.openBorderTab();
                  } else if (id == R.id.tv_change_layout) {
                      activity.openLayoutTab();
                  } else if (id == R.id.tv_change_ratio) {
                      activity.openRatioTab();
                  } else if (id == R.id.tv_color) {
                      activity.openColorTab();
                  } else if (id == R.id.tv_radian) {
                      // The radian tab reuses the list's existing adapter, which must be a
                      // BackgroundAdapter. It scrolls to the top, resets the selection and redraws
                      // before hiding the other two lists.
                      activity.radianList.setVisibility(0);
                      activity.radianTab.setBackgroundResource(R.drawable.border_bottom);
                      activity.radianTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
                      activity.radianList.scrollToPosition(0);
                      ((BackgroundAdapter) activity.radianList.getAdapter()).selectedIndex = -1;
                      activity.radianList.getAdapter().notifyDataSetChanged();
                      activity.colorList.setVisibility(8);
                      activity.colorTab.setBackgroundResource(0);
                      activity.colorTab.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                      activity.blurList.setVisibility(8);
                      activity.blurTab.setBackgroundResource(0);
                      activity.blurTab.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                  }
              }
              // An id that matches none of the branches above changes nothing.
              break;
          }
         default:
         {
             // Any mode other than 0 or 1 treats the target as a StatsFragment and highlights
             // card_wordDaily in its host activity.
             StatsFragment fragment = (StatsFragment) target;
             HighlightHelper.highlight(fragment.getActivity(), R.id.card_wordDaily);
             break;
         }
      }
    }
}
