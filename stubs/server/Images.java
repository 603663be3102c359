// Stands in for the app's image host (replacement server): the picture paths the answers name.
package server;

/**
 * Paths hold no letter "s" but the size mark, since the app makes the other sizes by replacing every
 * "s" of a path ("s_1.png" → "m_1.png", "l_1.png"), and gallery URLs are path + "l_" + file name.
 */
final class Images {

	private Images() {
	}

	static String dir(String kind, long id) {
		return "/img/" + kind + "/" + id + "/";
	}

	static String house(long id) {
		return dir("h", id) + "s_1.png";
	}

	static String building(long id) {
		return dir("b", id) + "s_1.png";
	}

	static String newBuilding(long id) {
		return dir("n", id) + "s_1.png";
	}

	static String person(long id) {
		return dir("p", id) + "s_1.png";
	}

	/** The picture for an /img path: its colour follows the path, its size the size mark. */
	static byte[] render(String path) {
		String file = path.substring(path.lastIndexOf('/') + 1);
		String key = path.substring(0, path.lastIndexOf('/') + 1) + file.replaceFirst("^[sml]_", "");
		int w = 160, h = 120;
		if (file.startsWith("m_")) {
			w = 320;
			h = 240;
		} else if (file.startsWith("l_")) {
			w = 640;
			h = 480;
		}
		int hash = key.hashCode();
		int rgb = ((hash & 0x7f) + 40) << 16 | (((hash >> 8) & 0x7f) + 60) << 8 | (((hash >> 16) & 0x7f) + 80);
		return Png.picture(w, h, rgb);
	}
}
