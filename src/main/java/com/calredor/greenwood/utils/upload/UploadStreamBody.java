/*
 * Every member except write passes straight to the wrapped StreamBody. write hands that body a
 * DataSink that forwards to the real sink. After each write, the sink adds the bytes the real sink
 * accepted to a running count and reports the count, with length(), to the listener.
 */
package com.calredor.greenwood.utils.upload;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.WritableCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;
import com.koushikdutta.async.http.body.StreamBody;

import java.io.InputStream;

/**
 * StreamBody that reports the bytes written to the connection.
 */
public class UploadStreamBody implements AsyncHttpRequestBody<InputStream> {

    private final StreamBody mBody;
    private final ProgressListener mListener;

    public UploadStreamBody(StreamBody body, ProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public void write(AsyncHttpRequest request, final DataSink sink, CompletedCallback completed) {
        mBody.write(request, new DataSink() {
            // The counter is created for each write call, so a repeated upload starts again from
            // zero.
            private int mWritten;

            @Override
            public void write(ByteBufferList bb) {
                // The sink may take only part of the buffer and leave the rest in bb, so only the
                // drop in remaining is counted: 8192 before and 4096 after counts 4096.
                int before = bb.remaining();
                sink.write(bb);
                mWritten += before - bb.remaining();
                if (mListener != null) {
                    // Runs inside write, on the thread that drives the sink.
                    mListener.onProgress(mWritten, length());
                }
            }

            @Override
            public void setWriteableCallback(WritableCallback handler) {
                // Forwarding the writable callback lets the wrapped body resume writing when the
                // real sink drains.
                sink.setWriteableCallback(handler);
            }

            @Override
            public WritableCallback getWriteableCallback() {
                return sink.getWriteableCallback();
            }

            @Override
            public boolean isOpen() {
                return sink.isOpen();
            }

            @Override
            public void end() {
                sink.end();
            }

            @Override
            public void setClosedCallback(CompletedCallback handler) {
                sink.setClosedCallback(handler);
            }

            @Override
            public CompletedCallback getClosedCallback() {
                return sink.getClosedCallback();
            }

            @Override
            public AsyncServer getServer() {
                return sink.getServer();
            }
        }, completed);
    }

    @Override
    public void parse(DataEmitter emitter, CompletedCallback completed) {
        mBody.parse(emitter, completed);
    }

    @Override
    public String getContentType() {
        return mBody.getContentType();
    }

    @Override
    public boolean readFullyOnRequest() {
        return mBody.readFullyOnRequest();
    }

    @Override
    public int length() {
        return mBody.length();
    }

    @Override
    public InputStream get() {
        return mBody.get();
    }
}
