/*
 * Shows the client's profile and forwards each row tap to ProfilePresenter. A photo tap checks the
 * storage permission, opens an image picker under request code 7, and onActivityResult copies the
 * chosen picture into one file in the app's files before passing that file's Uri to the presenter.
 * All three dialogs go through showDialog, which adds the confirm and cancel pair only when a
 * confirm text and an action are both given.
 */
package com.gartebex.ui.main.profileScreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gartebex.R
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.toast
import kotlinx.android.synthetic.main.fragment_profile.*
import moxy.presenter.InjectPresenter
import java.io.File

/**
 * Profile screen. The photo is picked from the gallery after the storage permission (request 5,
 * answered in MainActivity, which calls launchPhotoCrop) and kept as a copy in the app's files.
 */
class ProfileFragment : BaseFragment(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun getContentLayoutId(): Int = R.layout.fragment_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar) { presenter.goBack() }
        profileClientNameTextView.setOnDebounceClickListener { presenter.openEditName() }
        profileAddNameTextView.setOnDebounceClickListener { presenter.openEditName() }
        profileEmailTextView.setOnDebounceClickListener { presenter.openEditEmail() }
        profilePhoneNumberTextView.setOnDebounceClickListener { presenter.changePhone() }
        profileExitTextView.setOnDebounceClickListener { presenter.exit() }
        // Both photo views share this one listener, and unlike the rows above it is not debounced.
        val pickPhoto = { _: View -> requestPhoto() }
        profileClientPhotoImageView.setOnClickListener(pickPhoto)
        profileAddPhotoTextView.setOnClickListener(pickPhoto)
    }

    private fun requestPhoto() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // When the permission is already granted the picker opens at once; otherwise the request
        // goes through the activity, so Android delivers the answer to the activity rather than to
        // this fragment.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            launchPhotoCrop()
        } else {
            // The activity's result for request 5 calls launchPhotoCrop on this fragment.
            requireActivity().requestPermissions(arrayOf(permission), PHOTO_PERMISSION_REQUEST)
        }
    }

    fun launchPhotoCrop() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(intent, PICK_PHOTO_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result for another request, stops here without a toast.
        if (requestCode != PICK_PHOTO_REQUEST || resultCode != Activity.RESULT_OK) return
        // A missing intent, a missing data Uri and a failed copy all give null and end in the
        // error toast.
        val copy = data?.data?.let { copyPhoto(it) }
        if (copy != null) presenter.savePhoto(copy)
        else toast(R.string.profile_return_result_uri_error_message)
    }

    /**
     * The menu shows the photo only from a file, so the picked picture is copied into the app's
     * files; null when it can't be read.
     */
    private fun copyPhoto(source: Uri): Uri? = try {
        // The name is fixed, so every new pick overwrites the previous copy in place.
        val file = File(requireContext().filesDir, "profile_photo.jpg")
        // A null stream makes the whole expression null; use closes both streams even when copyTo
        // throws, and the file Uri is built only after the copy finishes.
        requireContext().contentResolver.openInputStream(source)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }?.let { Uri.fromFile(file) }
    } catch (e: Exception) {
        // Any exception while opening or copying is logged and returned as null.
        timber.log.Timber.e(e)
        null
    }

    override fun showClientName(name: String) {
        profileAddNameTextView.hide()
        profileClientNameTextView.show()
        profileClientNameTextView.text = name
    }

    override fun showAddName() {
        profileClientNameTextView.hide()
        profileAddNameTextView.show()
    }

    override fun showClientPhoto(photoUri: Uri) {
        profileAddPhotoTextView.hide()
        // The copy keeps the same file, so the view is cleared first to make it load the new picture.
        profileClientPhotoImageView.setImageURI(null)
        profileClientPhotoImageView.setImageURI(photoUri)
    }

    override fun showAddPhoto() {
        profileAddPhotoTextView.show()
        profileClientPhotoImageView.setImageResource(R.drawable.ic_menu)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        profilePhoneNumberTextView.text = phoneNumber
    }

    override fun showChangePhoneAlertDialog() =
        showDialog(R.string.profile_change_phone_message, R.string.profile_logout) { presenter.logout() }

    override fun showExitAlertDialog() =
        showDialog(R.string.profile_exit_message, R.string.profile_logout) { presenter.logout() }

    /**
     * With no confirm text or action, this dialog has only an OK button.
     */
    override fun showHaveOrdersAlertDialog() = showDialog(R.string.profile_have_orders_message, null, null)

    private fun showDialog(message: Int, confirm: Int?, action: (() -> Unit)?) {
        val builder = DefaultDialog.Builder(requireContext()).setMessage(getString(message))
        // Both must be present for the confirm and cancel pair; if either is null the dialog falls
        // back to a single OK with no action.
        if (confirm != null && action != null) {
            builder.setPositiveText(getString(confirm)).setPositiveAction { action() }
                .setNegativeText(getString(R.string.profile_cancel))
        } else {
            builder.setPositiveText(getString(R.string.ok))
        }
        builder.create().show()
    }

    companion object {
        /**
         * 5 is the code the activity's permission result is matched against; 7 is matched in
         * onActivityResult.
         */
        private const val PHOTO_PERMISSION_REQUEST = 5
        private const val PICK_PHOTO_REQUEST = 7
    }
}
