// Stands in for the app's image host (replacement server): draws each served picture as a small PNG.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {

	private Png() {
	}

	/** A picture of the given size: a frame and a band in the colour, on a lighter ground. */
	static byte[] picture(int w, int h, int rgb) {
		int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
		byte[] raw = new byte[h * (1 + w * 3)];
		int k = 0;
		for (int y = 0; y < h; y++) {
			raw[k++] = 0;
			for (int x = 0; x < w; x++) {
				boolean edge = x < 3 || y < 3 || x >= w - 3 || y >= h - 3;
				boolean band = y > h / 3 && y < h * 2 / 3;
				boolean roof = y <= h / 3 && Math.abs(x - w / 2) < (y * w) / (h * 1.2);
				if (edge || band || roof) {
					raw[k++] = (byte) r;
					raw[k++] = (byte) g;
					raw[k++] = (byte) b;
				} else {
					raw[k++] = (byte) (r + (255 - r) * 3 / 4);
					raw[k++] = (byte) (g + (255 - g) * 3 / 4);
					raw[k++] = (byte) (b + (255 - b) * 3 / 4);
				}
			}
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			int4(ihdr, w);
			int4(ihdr, h);
			ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			Deflater d = new Deflater();
			d.setInput(raw);
			d.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (!d.finished()) {
				int n = d.deflate(buf);
				z.write(buf, 0, n);
			}
			d.end();
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void int4(ByteArrayOutputStream o, int v) {
		o.write(v >>> 24);
		o.write(v >>> 16);
		o.write(v >>> 8);
		o.write(v);
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		int4(out, data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int4(out, (int) crc.getValue());
	}
}
