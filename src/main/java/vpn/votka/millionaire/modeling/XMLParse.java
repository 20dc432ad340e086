package vpn.votka.millionaire.modeling;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a question file from res/raw: every query element, with the attributes ques, ans,
 * option1, option2 and option3, becomes one Query.
 */
public class XMLParse {

	/**
	 * The questions come from the raw resource alone; url is not fetched. A broken file yields the
	 * questions read before the fault.
	 */
	public static Vector<Query> XMLparse(Context context, String url, int raw) {
		Vector<Query> queries = new Vector<Query>();
		InputStream in = context.getResources().openRawResource(raw);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && parser.getName().equals("query")) {
					queries.add(new Query(parser.getAttributeValue(null, "ques"),
							parser.getAttributeValue(null, "ans"), parser.getAttributeValue(null, "option1"),
							parser.getAttributeValue(null, "option2"), parser.getAttributeValue(null, "option3")));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.w("XMLParse", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return queries;
	}
}
