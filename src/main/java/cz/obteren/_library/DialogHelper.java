/*
 * Static helpers that build a title-less AlertDialog from the shared about layout, fill its text
 * view with HTML and make the links in it clickable. The three dialogs differ mainly in the HTML
 * they render: a fixed licence text, the app name with version details from the package manager,
 * or markup supplied by the caller. The first two also set an icon chosen through getDrawableId.
 * The context passed in must be an Activity, because each dialog casts it to look up the layout
 * root. Each dialog method catches any exception, logs it and shows it as a long Toast instead of
 * rethrowing it.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import junit.framework.Assert;

public class DialogHelper extends  Activity {

	private static String dialogText = "";

	/**
	 * Resolves a drawable by its resource name in the app's own package. Resources.getIdentifier
	 * returns 0 when no such drawable exists, and callers treat 0 as not found. A null context or
	 * name fails the JUnit assertion with an AssertionFailedError.
	 */
	public static int getDrawableId(final Context context, final String name) {
		Assert.assertNotNull(context);
		Assert.assertNotNull(name);
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	
	

	/**
	 * Shows the fixed licence text. A context that is not an Activity fails the cast below and
	 * ends in the catch block with an error Toast.
	 */
	public static void showLicenceDialog(final Context context) {
		try {
			final PackageManager pm = context.getPackageManager();
			pm.getPackageInfo(context.getPackageName(), 0);

			final LayoutInflater factory = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = factory.inflate(LayoutIds.about,
					(ViewGroup) ((Activity) context).findViewById(ViewIds.layout_root_about));

			final TextView text = (TextView) view.findViewById(ViewIds.text_about);
            final String textAbout = "  Copyright 2011 - 2014 <a href=\"http://devsite.example\">devsite.example</a><br />\r\n <br />\r\n"
            		+ "  Licensed under the Apache License, Version 2.0 (the \"<b>License</b>\");<br />\r\n" 
            		+ "  you may not use this file except in compliance with the License.<br />\r\n" 
            		+ "  You may obtain a copy of the License at<br />\r\n <br />\r\n"
            		+ "     <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">www.apache.org/licenses/LICENSE-2.0</a><br />\r\n"
            		+ " <br />\r\n" 
            		+ "  Unless required by applicable law or agreed to in writing, software<br />\r\n" 
            		+ "  distributed under the License is distributed on an <strong>\"AS IS\" BASIS,<br />\r\n"
            		+ "  WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND</strong>, either express or implied.<br />\r\n" 
            		+ "  See the License for the specific language governing permissions and<br />\r\n" 
            		+ "  limitations under the License.<br />\r\n" 
            		+ "  .<br />\r\n" 
            		+ "  Wikipedia source is under the License:<br />" 
            		+ "  .<br /> <br />"
            		+ "     <a href=\"http://en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License\">"
            		+ "en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License</a><br /> <br />"
                      
            		;
			
			// Html.fromHtml turns the tags into styled spans and treats the embedded line breaks
			// as plain whitespace, so only the br tags start new lines.
			text.setText(Html.fromHtml(textAbout));
			// Without LinkMovementMethod the anchors are drawn as links, but taps on them do
			// nothing.
			text.setMovementMethod(LinkMovementMethod.getInstance());


			final ImageView image = (ImageView) view.findViewById(ViewIds.icon_main);
			// Prefers a drawable named ic_launcher and falls back to one named icon when the first
			// lookup returns 0.
			if(getDrawableId(context, "ic_launcher") != 0 ) image.setImageResource(getDrawableId(context, "ic_launcher"));
			else image.setImageResource(getDrawableId(context, "icon"));
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(view);
			AlertDialog aboutDialog = builder.create();	
			// Requested before show, because window features must be set before the dialog's
			// content is added.
			aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			aboutDialog.show();
		} catch (Exception e) { e.printStackTrace();
		// Fallback text for exceptions whose getMessage is null, so the log and the Toast never
		// print null.
		String textErrorBody = "Licence dialog failed";
			if(e.getMessage() != null) textErrorBody = e.getMessage();
			
			 Log.e("Licence dialog: D _library",textErrorBody);
			 Toast.makeText(context," Chybka:"+textErrorBody, Toast.LENGTH_LONG).show();
		}
		}
	
/**
 * about dialog
 *
 */
public static void showAboutDialog(final Context context) {
try {
	// Version name and code come from the installed package record. A failed lookup throws
	// NameNotFoundException into the catch below.
	PackageInfo pinfo = context.getPackageManager()
			.getPackageInfo(context.getApplicationContext().getPackageName(), 0);

	LayoutInflater factory = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	final View view = factory.inflate(LayoutIds.about,
			(ViewGroup) ((Activity) context).findViewById(ViewIds.layout_root_about));

	final TextView textAdd = (TextView) view.findViewById(ViewIds.text_about);

	final StringBuilder sb = new StringBuilder(256);

	sb.append("<big><b>");
	// String.format ignores surplus arguments, so the newline argument appears only if app_name
	// contains a format specifier.
	sb.append(context.getString(StringIds.app_name, "\n"));
	sb.append("</b></big>");
	sb.append("<br />");
	sb.append("Version: ");
	sb.append(pinfo.versionName);
	sb.append("<br />");
	sb.append("Version Code: ");
	// versionCode is an int and is appended as its decimal digits.
	sb.append(pinfo.versionCode);
	sb.append("<br />");
	sb.append("Home Page: ");
	sb.append("<a href=\"http://devsite.example\">devsite.example</a>");
	sb.append("<br />");

	sb.append("Contact:  contact@devsite.example");

	textAdd.setText(Html.fromHtml(sb.toString()));
	textAdd.setMovementMethod(LinkMovementMethod.getInstance());

	ImageView image = (ImageView) view.findViewById(ViewIds.icon_main);
	if(getDrawableId(context, "ic_launcher") != 0 ) image.setImageResource(getDrawableId(context, "ic_launcher"));
	else image.setImageResource(getDrawableId(context, "icon"));
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setView(view);

	AlertDialog aboutDialog = builder.create();	
	aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	aboutDialog.show();
} catch (Exception e) { e.printStackTrace();
String textErrorBody = "aboutDialogCreate failed";
	if(e.getMessage() != null) textErrorBody = e.getMessage();
	
	 Log.e("About dialog: ",textErrorBody);
	 Toast.makeText(context," Chybka:"+textErrorBody, Toast.LENGTH_LONG).show();
}

}
	
/**
 * Dynamic load dialog with test String params
 *
 */
public static void showHtmlDialog(final Context context, String textInput) {
	// Renders caller-supplied markup in the same layout as the other dialogs but sets no icon. Any
	// failure is logged and shown as a Toast.
	try {
		final PackageManager pm = context.getPackageManager();
		pm.getPackageInfo(context.getPackageName(), 0);
		
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = factory.inflate(LayoutIds.about,
				(ViewGroup) ((Activity) context).findViewById(ViewIds.layout_root_about));

		final TextView text = (TextView) view.findViewById(ViewIds.text_about);

		text.setText(Html.fromHtml( textInput) );
		text.setMovementMethod(LinkMovementMethod.getInstance());

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(view);
		AlertDialog aboutDialog = builder.create();	
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aboutDialog.show();
	} catch (Exception e) { e.printStackTrace();
	String textErrorBody = "dialogCreateOnlyWithText failed";
		if(e.getMessage() != null) textErrorBody = e.getMessage();
		
		 Log.e("D _librarydialogCreateOnlyWithText: ",textErrorBody);
		 Toast.makeText(context," Chybka:"+textErrorBody, Toast.LENGTH_LONG).show();
	}

}
	
} // class
