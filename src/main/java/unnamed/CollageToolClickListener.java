/*
 * Handles taps on a tool in the collage editor's tool list. It looks up the ToolItem at the
 * holder's layout position, takes its ToolType ordinal, and runs one action against the
 * CollageActivity held by the adapter. Ordinal 4 opens a crop dialog for the selected piece, 12
 * rotates it, 13 and 14 mirror it, and 15 opens the photo picker after a media-permission check.
 * Every other ordinal does nothing. Rotate and mirror edit the selected CollagePiece's matrix in
 * place, then call record() on it and invalidate the CollageView so it redraws.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.features.collage.CollageView;
import com.sandstorm.diary.piceditor.features.crop.CropDialogFragment;
import com.sandstorm.diary.piceditor.features.picker.PhotoPickerActivity;
import com.sandstorm.diary.piceditor.tools.ToolType;

import java.util.Arrays;

public final class CollageToolClickListener implements View.OnClickListener {
    /**
     * The row whose click this listener serves; its adapter supplies both the tool list and the
     * activity.
     */
    public final ToolViewHolder holder;

    public CollageToolClickListener(ToolViewHolder toolViewHolder) {
        this.holder = toolViewHolder;
    }

    @Override
    public void onClick(View view) {
        int toolType;
        ToolViewHolder toolViewHolder = this.holder;
        ToolAdapter toolAdapter = toolViewHolder.adapter;
        // The row's layout position indexes adapter.toolItems, so a position outside that list
        // throws here.
        ToolType selectedType = ((ToolItem) toolAdapter.toolItems.get(toolViewHolder.getLayoutPosition())).toolType;
        CollageActivity collageActivity = toolAdapter.activity;
        toolType = selectedType.ordinal();
        // The branches test the enum ordinal, so reordering the ToolType constants changes which
        // action each tool triggers.
        if (toolType != 4) {
            if (toolType != 12) {
                if (toolType != 13) {
                    if (toolType != 14) {
                        if (toolType != 15) {
                            return;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("MAX_COUNT", 1);
                        bundle.putBoolean("PREVIEW_ENABLED", false);
                        bundle.putBoolean("SHOW_CAMERA", false);
                        bundle.putBoolean("MAIN_ACTIVITY", true);
                        // At API level 34 and up, either full image access or user-selected
                        // partial access is enough. The request is made only when both are
                        // missing, and the click then ends without opening the picker, so the user
                        // must tap again after granting.
                        if (Build.VERSION.SDK_INT >= 34) {
                            boolean hasImages = ContextCompat.checkSelfPermission(collageActivity, "android.permission.READ_MEDIA_IMAGES") == 0;
                            boolean hasSelected = ContextCompat.checkSelfPermission(collageActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0;
                            if (!hasImages && !hasSelected) {
                                ActivityCompat.requestPermissions(collageActivity, DropboxUtils.getMediaReadPermissions(), 2);
                                return;
                            }
                        } else if (Build.VERSION.SDK_INT >= 33) {
                            if (ContextCompat.checkSelfPermission(collageActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                                ActivityCompat.requestPermissions(collageActivity, DropboxUtils.getMediaReadPermissions(), 2);
                                return;
                            }
                        } else if (ContextCompat.checkSelfPermission(collageActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            ActivityCompat.requestPermissions(collageActivity, DropboxUtils.getMediaReadPermissions(), 2);
                            return;
                        }
                        intent.setClass(collageActivity, PhotoPickerActivity.class);
                        intent.putExtras(bundle);
                        // The picker's result returns to CollageActivity under request code 233.
                        collageActivity.startActivityForResult(intent, 233);
                        return;
                    }
                    // Flip vertically
                    CollageView collageView = collageActivity.collageView;
                    CollagePiece piece = collageView.handlingPiece;
                    // Without a selected piece the tap does nothing.
                    if (piece != null) {
                        // A y factor of -1 about the area's centre mirrors the image top to bottom
                        // while it stays centred on its cell; it is applied on top of any earlier
                        // transform.
                        piece.matrix.postScale(1.0F, -1.0F, piece.area.centerX(), piece.area.centerY());
                        collageView.handlingPiece.record();
                        collageView.invalidate();
                    }
                    return;
                }
                // Flip horizontally
                CollageView collageView = collageActivity.collageView;
                CollagePiece piece = collageView.handlingPiece;
                if (piece != null) {
                    // An x factor of -1 about the same centre mirrors left to right; applying it
                    // twice composes back to the previous matrix.
                    piece.matrix.postScale(-1.0F, 1.0F, piece.area.centerX(), piece.area.centerY());
                    collageView.handlingPiece.record();
                    collageView.invalidate();
                }
                return;
            }
            // Rotate by 90 degrees, then scale and shift the piece so it still covers its area
            CollageView collageView = collageActivity.collageView;
            CollagePiece piece = collageView.handlingPiece;
            if (piece != null) {
                float[] mappedPoints = piece.mappedPoints;
                Matrix matrix = piece.matrix;
                // The rotation pivots on the area centre, so the cell stays put while the image
                // turns. Turning can leave the image too small or off its cell, which the next two
                // steps correct.
                matrix.postRotate(90.0F, piece.area.centerX(), piece.area.centerY());
                // If the matrix scale after turning is below the minimum MatrixUtils reports for
                // this piece, the image is scaled up by minScale / current about the centre of its
                // mapped bounds. For example, a current scale of 0.8 and a minimum of 1.0 give a
                // factor of 1.25.
                float minScale = MatrixUtils.getMinScale(piece);
                if (MatrixUtils.getMatrixScale(matrix) < minScale) {
                    PointF center = new PointF();
                    // updateMappedBound() must run first so that mappedBound reflects the rotated
                    // matrix before its centre is read.
                    piece.updateMappedBound();
                    PointF mappedCenter = piece.mappedCenter;
                    RectF mappedBound = piece.mappedBound;
                    mappedCenter.x = mappedBound.centerX();
                    mappedCenter.y = mappedBound.centerY();
                    center.set(mappedCenter);
                    matrix.postScale(minScale / MatrixUtils.getMatrixScale(matrix), minScale / MatrixUtils.getMatrixScale(matrix), center.x, center.y);
                }
                // The piece's corners and the area's corners are both turned back by the matrix
                // angle into an unrotated frame. There their bounding rectangles can be compared
                // with a plain RectF.contains.
                float angle = piece.getMatrixAngle();
                // TEMP_MATRIX is a static shared through MatrixUtils, so it is reset before each
                // use instead of relying on earlier contents.
                Matrix tempMatrix = MatrixUtils.TEMP_MATRIX;
                tempMatrix.reset();
                tempMatrix.setRotate(-angle);
                float[] unrotatedPiecePoints = new float[8];
                float[] unrotatedAreaPoints = new float[8];
                matrix.mapPoints(mappedPoints, piece.points);
                tempMatrix.mapPoints(unrotatedPiecePoints, mappedPoints);
                RectF areaRect = piece.area.getAreaRect();
                float left = areaRect.left;
                float top = areaRect.top;
                float right = areaRect.right;
                float bottom = areaRect.bottom;
                // The area corners are given as four x,y pairs, clockwise on screen from top-left.
                tempMatrix.mapPoints(unrotatedAreaPoints, new float[]{left, top, right, top, right, bottom, left, bottom});
                // The piece is shifted only when it no longer covers the whole area.
                if (!MatrixUtils.trapToRect(unrotatedPiecePoints).contains(MatrixUtils.trapToRect(unrotatedAreaPoints))) {
                    tempMatrix.reset();
                    tempMatrix.setRotate(-piece.getMatrixAngle());
                    matrix.mapPoints(mappedPoints, piece.points);
                    float[] piecePoints = Arrays.copyOf(mappedPoints, mappedPoints.length);
                    RectF areaRect2 = piece.area.getAreaRect();
                    float left2 = areaRect2.left;
                    float top2 = areaRect2.top;
                    float right2 = areaRect2.right;
                    float bottom2 = areaRect2.bottom;
                    float[] areaPoints = {left2, top2, right2, top2, right2, bottom2, left2, bottom2};
                    tempMatrix.mapPoints(piecePoints);
                    tempMatrix.mapPoints(areaPoints);
                    RectF pieceBounds = MatrixUtils.trapToRect(piecePoints);
                    RectF areaBounds = MatrixUtils.trapToRect(areaPoints);
                    float deltaLeft = pieceBounds.left - areaBounds.left;
                    float deltaTop = pieceBounds.top - areaBounds.top;
                    float deltaRight = pieceBounds.right - areaBounds.right;
                    float deltaBottom = pieceBounds.bottom - areaBounds.bottom;
                    // Each offset keeps only a gap: a left or top edge of the piece lying inside
                    // the area (positive delta), or a right or bottom edge lying inside it
                    // (negative delta); overlaps become 0. For example, piece left 110 against
                    // area left 100 gives 10, and piece right 290 against area right 300 gives
                    // -10.
                    float[] offsets = {deltaLeft <= 0.0F ? 0.0F : deltaLeft, deltaTop <= 0.0F ? 0.0F : deltaTop,
                            deltaRight >= 0.0F ? 0.0F : deltaRight, deltaBottom >= 0.0F ? 0.0F : deltaBottom};
                    tempMatrix.reset();
                    tempMatrix.setRotate(piece.getMatrixAngle());
                    // The offsets are rotated back to screen space as two vectors, (left,top) and
                    // (right,bottom), and the piece moves by minus their sum. At angle 0 with
                    // offsets [10,0,0,0], it moves by (-10, 0), closing the left gap.
                    tempMatrix.mapPoints(offsets);
                    piece.postTranslate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                }
                // record() and invalidate() run even when no shift was needed, so every rotation
                // is recorded and redrawn.
                collageView.handlingPiece.record();
                collageView.invalidate();
            }
            return;
        }
        // Cropping needs a selected piece. Its drawable's bitmap goes to a new CropDialogFragment,
        // with the activity set as that dialog's cropListener.
        if (collageActivity.collageView.getHandlingPiece() == null) {
            return;
        }
        Bitmap bitmap = collageActivity.collageView.getHandlingPiece().drawable.getBitmap();
        CropDialogFragment cropDialogFragment = new CropDialogFragment();
        cropDialogFragment.bitmap = bitmap;
        cropDialogFragment.cropListener = collageActivity;
        cropDialogFragment.show(collageActivity.getSupportFragmentManager(), "CropDialogFragment");
    }

}
