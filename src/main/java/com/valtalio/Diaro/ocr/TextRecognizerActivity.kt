/*
 * Lets the user pick an image, shows it, and runs ML Kit Latin-script text recognition on it.
 * onCreate opens the Album single-image picker straight away and hides the image card, result text
 * and done button. onActivityResult reveals those views, takes either a UCrop output URI or a
 * picked URI with request code 1001, loads it into ivImageDetails with Glide, stores it in
 * imageUri and calls recognizeText. recognizeText shows loadingDialog and hands the recognizer's
 * success and failure to listener objects built with this activity, so loadingDialog must already
 * exist from onCreate.
 */
package com.valtalio.Diaro.ocr

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toFile
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valtalio.Diaro.R
import com.valtalio.Diaro.layouts.LinedEditText
import com.yalantis.ucrop.UCrop
import com.yanzhenjie.album.Album

import java.io.IOException

import unnamed.AppUtils3
import unnamed.BaseViewBindingActivity
import unnamed.ImageCancelListener
import unnamed.ImagePickerHandler
import unnamed.NullChecks
import unnamed.OnRecognitionFailureListener
import unnamed.OnRecognitionSuccessListener
import unnamed.RecognitionResultHandler
import unnamed.ResourceUtils
import unnamed.TextRecognizerBinding
import unnamed.TextRecognizerDoneClickListener
import unnamed.ViewClickListener

class TextRecognizerActivity : BaseViewBindingActivity<TextRecognizerBinding>() {

    /**
     * Created in onCreate and shown at the start of every recognizeText call; the IOException
     * branch there dismisses it.
     */
    lateinit var loadingDialog: ProgressDialog
    @JvmField var imageUri: Uri? = null
    /**
     * Compared with requestCode in onActivityResult; crop results are told apart by
     * UCrop.REQUEST_CROP instead.
     */
    val pickImageRequestCode = 1001

    // Binds the layout's views by ID and fails on the first missing one.
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        // Inflated without a parent, so the root is the layout's own top view, which the binding
        // below casts to LinearLayout.
        val view = inflater.inflate(R.layout.text_recognizer, null, false)
        // id always holds the view being checked, so when the chain stops it names the first
        // missing one; if the fab is absent, id is R.id.fab when the message is built.
        var id = R.id.app_bar_layout
        // app_bar_layout, clDetails and layout_container are only checked for presence and are not
        // passed to the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
            id = R.id.clDetails
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetails) != null) {
                id = R.id.fab
                val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab)
                if (fab != null) {
                    id = R.id.imgDetailsView
                    val imgDetailsView =
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgDetailsView)
                    if (imgDetailsView != null) {
                        id = R.id.ivImageDetails
                        val ivImageDetails =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImageDetails)
                        if (ivImageDetails != null) {
                            id = R.id.layout_container
                            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.layout_container) != null) {
                                id = R.id.textResultView
                                val textResultView =
                                    ViewBindings.findChildViewById<LinedEditText>(view, R.id.textResultView)
                                if (textResultView != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        return TextRecognizerBinding(
                                            view as LinearLayout,
                                            fab,
                                            imgDetailsView,
                                            ivImageDetails,
                                            textResultView,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its resource name for the message.
        NullChecks.throwNullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        initToolbar(binding.toolbar)
        activityHelper.setActionBarTitle(supportActionBar, R.string.text_recognition)
        // Must be created before any result reaches recognizeText, which calls show on it.
        loadingDialog = ProgressDialog(this@TextRecognizerActivity)

        // The picker starts as soon as the screen is created: one image, camera allowed, three
        // columns; a chosen image goes to ImagePickerHandler and a cancel to ImageCancelListener,
        // both outside this class.
        Album.image(this)
            .singleChoice()
            .camera(true)
            .columnCount(3)
            .onResult(ImagePickerHandler(this))
            .onCancel(ImageCancelListener())
            .start();

        // The button, result text and image card stay hidden until onActivityResult makes them
        // visible.
        binding.fab.visibility = View.GONE
        // Button tint follows the primary colour, while its ripple is derived from the accent
        // colour.
        binding.fab.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getPrimaryColor())
        binding.fab.rippleColor = ResourceUtils.getRippleColor(ResourceUtils.getAccentColor())

        binding.textResultView.visibility = View.GONE
        binding.imgDetailsView.visibility = View.GONE

        binding.imgDetailsView.setOnClickListener(ViewClickListener(this, 1))

        binding.fab.setOnClickListener(TextRecognizerDoneClickListener(this, 2))

    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The views are shown for every result, before request and result codes are checked,
        // including a cancel.
        binding.fab.visibility = View.VISIBLE
        binding.imgDetailsView.visibility = View.VISIBLE
        binding.textResultView.visibility = View.VISIBLE
        // Crop branch: the cropped image's URI comes from the UCrop.EXTRA_OUTPUT_URI extra.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Handle the UCrop result
            val resultUri = data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            if (resultUri != null) {
                // Image has been successfully cropped
                val imageFile = resultUri.toFile()
                // The signature from AppUtils3.fileSignature joins Glide's cache key, so a
                // different signature for the same URI forces a fresh load instead of reusing a
                // cached bitmap.
                Glide.with(this).load(resultUri)
                    .apply(RequestOptions.signatureOf(AppUtils3.fileSignature(imageFile)).centerCrop()).into(binding.ivImageDetails)
                imageUri = resultUri
                recognizeText(resultUri)
            }
        }

        // Check if the result is from the image picker
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            val selectedImageUri = data?.data
            if (selectedImageUri != null) {
                Glide.with(this)
                    .load(selectedImageUri)
                    .apply(RequestOptions.centerCropTransform()).into(binding.ivImageDetails)
                // Image has been picked
                imageUri = selectedImageUri
                // Perform text recognition on the selected image
                recognizeText(selectedImageUri)
            }
        }

        // Any cancelled result, whatever its request code, ends the screen and returns
        // RESULT_CANCELED with an empty intent.
        if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    fun recognizeText(imageUri: Uri) {
        loadingDialog.show()
        try {
            // fromFilePath reads the image through the content resolver and throws IOException
            // when it cannot, which the catch below handles.
            val image = InputImage.fromFilePath(this, imageUri)
            // A new recognizer is made on each call and closed in the complete listener, which
            // runs after either success or failure.
            val recognizer: TextRecognizer =
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

            recognizer.process(image)
                .addOnSuccessListener(
                    OnRecognitionSuccessListener(
                        RecognitionResultHandler(
                            this,
                            1
                        )
                    )
                )
                .addOnFailureListener(OnRecognitionFailureListener(this))
                .addOnCompleteListener { recognizer.close() };
        } catch (e: IOException) {
            // No task was started on this path, so the dialog shown above is dismissed here.
            e.printStackTrace()
            loadingDialog.dismiss()
        }
    }

    companion object {
        const val defaultIntValue = 0
    }
}
