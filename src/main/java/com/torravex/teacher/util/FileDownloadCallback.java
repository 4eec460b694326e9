/*
 * OkHttp callback that streams a successful download body into a file in saveDir, named by
 * FileUtils.getFileName from the URL given by HttpApi.downloadFile. Network failures and copy
 * errors are printed and swallowed, so the callback ends without signalling anything.
 */
package com.torravex.teacher.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class FileDownloadCallback implements Callback {
    final String saveDir;
    final String fileName;

    /**
     * fileUri is the full download URL; only the file name derived from it is used.
     */
    FileDownloadCallback(String fileDir, String fileUri) {
        saveDir = fileDir;
        fileName = fileUri;
    }

    @Override
    public void onFailure(Request request, IOException e) {

        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            byte[] buff = new byte[2048];

            FileOutputStream fos = null;
            InputStream is = null;
            try {
                is = response.body().byteStream();
                File file = new File(saveDir, FileUtils.getFileName(fileName));
                fos = new FileOutputStream(file);

                int len = 0;
                // Copies in chunks of up to 2048 bytes until read returns -1. If an exception
                // interrupts the loop, the part already written stays on disk.
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }

                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A non-success response writes no file; its body is closed so the connection is
            // released.
            response.body().close();
        }
    }
}
