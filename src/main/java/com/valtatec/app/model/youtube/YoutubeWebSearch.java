/*
 * Holds JSON-supplied settings for a web search: a base URL and search URL, string values under
 * the root, title, channel, duration, date, views, list, metadata and url keys, request headers,
 * and character replacement rules.
 */
package com.valtatec.app.model.youtube;

import java.util.ArrayList;
import java.util.List;

import xb.SerializedName;

public class YoutubeWebSearch {

	@SerializedName("base_url")
	public String baseUrl;
	@SerializedName("search_url")
	public String searchUrl;
	@SerializedName("root")
	public String root;
	@SerializedName("title")
	public String title;
	@SerializedName("channel")
	public String channel;
	@SerializedName("duration")
	public String duration;
	@SerializedName("date")
	public String date;
	@SerializedName("views")
	public String views;
	@SerializedName("list")
	public String list;
	@SerializedName("metadata")
	public String metadata;
	@SerializedName("url")
	public String url;
	@SerializedName("headers")
	public ArrayList<String> headers = null;
	@SerializedName("replace_chars")
	public List<String> replaceChars = null;
	/**
	 * Starts as an empty string rather than null, unlike headers and replaceChars, which start as
	 * null.
	 */
	@SerializedName("replace_space")
	public String replaceSpace = "";

}
