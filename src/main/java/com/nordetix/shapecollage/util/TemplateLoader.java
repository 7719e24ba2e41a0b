/*
 * Builds a JigsawTemplate from template XML, either a compiled resource or a UTF-8 file on disk.
 * Both loaders only prepare the template and a pull parser. parseTemplate then walks the events
 * and fills in the id, the background path, the shape blocks and the text stickers. The resource
 * loader marks the template local and records its id, while the file loader marks it not local.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Xml;

import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.model.ShapeBlock;
import com.nordetix.shapecollage.jigsaw.model.TextBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TemplateLoader {

	/**
	 * Resource templates start local. An unknown resource id fails inside getXml with an
	 * exception, never a null return.
	 */
	public static JigsawTemplate loadTemplateFromResource(Context context,
			int xmlId) {
		JigsawTemplate template = new JigsawTemplate();
		template.setLocal(true);
		template.setXmlId(xmlId);
		XmlResourceParser parser = context.getResources().getXml(xmlId);
		template = parseTemplate(template, parser);
		parser.close();
		return template;
	}

	/**
	 * Returns null when the path is empty, the file is missing or the input is rejected by
	 * setInput. File templates start not local.
	 */
	public static JigsawTemplate loadTemplateFromFile(Context context,
			String filePath) {
		JigsawTemplate template = null;
		if (!TextUtils.isEmpty(filePath)) {
			JigsawTemplate newTemplate = new JigsawTemplate();
			newTemplate.setLocal(false);
			XmlPullParser parser = Xml.newPullParser();
			File file = new File(filePath);
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				parser.setInput(in, "UTF-8");
				template = parseTemplate(newTemplate, parser);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return template;
	}

	private static JigsawTemplate parseTemplate(JigsawTemplate template,
			XmlPullParser parser) {
		// Both lists stay null until a "blocks" or "stickers" start tag. Each such tag starts a
		// fresh list, so a second one drops the items gathered before it.
		ArrayList<ShapeBlock> blocks = null;
		ArrayList<TextBlock> stickers = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				String tagName = parser.getName();
				ShapeBlock block = null;
				TextBlock sticker = null;
				switch (eventType) {
				case XmlResourceParser.START_TAG:
					// template_id must be present and numeric: Integer.parseInt throws
					// NumberFormatException on null or bad text, and that exception is not caught
					// here.
					if ("template".equals(tagName)) {
						template.setTemplateId((Integer.parseInt(parser
								.getAttributeValue(null, "template_id"))));
						template.setBackgroundPath(parser.getAttributeValue(
								null, "background_img"));
					}
					if ("blocks".equals(tagName)) {
						blocks = new ArrayList<ShapeBlock>();
					}
					if ("stickers".equals(tagName)) {
						stickers = new ArrayList<TextBlock>();
					}
					// A block needs an earlier "blocks" tag, or blocks.add fails on a null list.
					// x1/x2 become left/right and y1/y2 become top/bottom.
					if ("block".equals(tagName)) {
						block = new ShapeBlock();
						block.setBlockIndex(Integer.parseInt(parser
								.getAttributeValue(null, "shapeIndex")));
						block.setLeft(Integer.parseInt(parser
								.getAttributeValue(null, "x1")));
						block.setRight(Integer.parseInt(parser
								.getAttributeValue(null, "x2")));
						block.setTop(Integer.parseInt(parser
								.getAttributeValue(null, "y1")));
						block.setBottom(Integer.parseInt(parser
								.getAttributeValue(null, "y2")));
						block.setShapePath(parser.getAttributeValue(null,
								"shapePath"));
						blocks.add(block);
					}
					if ("sticker".equals(tagName)) {
						sticker = new TextBlock();
						sticker.setLeft(Integer.parseInt(parser
								.getAttributeValue(null, "x1")));
						sticker.setRight(Integer.parseInt(parser
								.getAttributeValue(null, "x2")));
						sticker.setTop(Integer.parseInt(parser
								.getAttributeValue(null, "y1")));
						sticker.setBottom(Integer.parseInt(parser
								.getAttributeValue(null, "y2")));
						sticker.setStickerPath(parser.getAttributeValue(null,
								"stickerPath"));
						stickers.add(sticker);
					}
					break;
				case XmlResourceParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Malformed XML or a read error stops the walk without being rethrown, and the
			// template keeps whatever was parsed up to that point.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Empty or missing lists leave the template's own blocks and stickers untouched. blockNum
		// is the number of blocks parsed, so three block tags give 3.
		if (blocks != null && blocks.size() > 0) {
			template.blocks = blocks;
			template.setBlockNum(blocks.size());
		}
		if (stickers != null && stickers.size() > 0) {
			template.stickers = stickers;
		}
		return template;
	}

}
