/*
 * Receives the bytes sent so far and the total.
 */
package com.calredor.greenwood.utils.upload;

public interface ProgressListener {

    void onProgress(int completed, int total);
}
