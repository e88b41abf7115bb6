// Stand-in for OkGo's FileCallback (com.lzy.okgo): writes the reply body to destFileDir/destFileName.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

	private final String destFileDir;
	private final String destFileName;

	public FileCallback(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
	}

	@Override
	public File convertSuccess(Response response) throws Exception {
		File dir = new File(destFileDir);
		dir.mkdirs();
		File file = new File(dir, destFileName);
		final long total = response.body().contentLength();
		long start = System.currentTimeMillis();
		long done = 0;
		byte[] buf = new byte[8192];
		try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				done += n;
				final long current = done;
				final long speed = current * 1000 / Math.max(1, System.currentTimeMillis() - start);
				// Progress is posted after every 8 KB read, unlike OkGo, which throttles updates;
				// an unknown length gives progress 0.
				OkGo.runOnUi(() -> downloadProgress(current, total, total > 0 ? (float) current / total : 0, speed));
			}
		}
		return file;
	}
}
