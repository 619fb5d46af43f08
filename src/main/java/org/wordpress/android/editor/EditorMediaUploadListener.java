/*
 * Callbacks reporting upload success, progress or failure for each local media id, gallery upload
 * success with a remaining count, and audio insertion by file URL.
 */
package org.wordpress.android.editor;

import org.wordpress.android.util.helpers.MediaFile;

public interface EditorMediaUploadListener {

    void onMediaUploadSucceeded(final String localMediaId, final MediaFile mediaFile);
    void onMediaUploadProgress(final String localMediaId, final float progress);
    void onMediaUploadFailed(final String localMediaId, final String errorMessage);
    void onGalleryMediaUploadSucceeded(final long galleryId, final String remoteId, final int remaining);
    void onInsertAudio(String fileURL);

}
