/*
 * Stores blog data as strings in a private SharedPreferences file, with a second file that holds
 * only the last search text. One instance is created on first use, and both preference handles are
 * static and bound to the context given on that first call. Category and blog-list entries are
 * keyed by joining a fixed prefix with the caller's ids. Each write is committed synchronously
 * with commit.
 */
package com.fenririx.app.blogpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class BlogPreference
{
    private static final String BLOG_PREFERENCE = "blog_preference";
    private static final String BLOG_SEARCH_PREFERENCE = "blog_search_preference";
    private static final String BLOG_CATEGORY_KEY = "blog_category_key";
    private static final String PROFILE_CATEGORY_KEY = "profile_category_key";
    private static final String TABS_KEY = "tabs_key";
    private static final String TAGS_KEY = "tags_key";
    private static final String BLOG_LIST_KEY = "blog_list_key";
    private static BlogPreference blogPreference = null;
    private static SharedPreferences blogSharedPreferences, blogSearchSharedPreferences;

    public static BlogPreference getInstance(Context context)
    {
        if (blogPreference == null)
        {
            blogPreference = new BlogPreference();
            blogSharedPreferences = context.getSharedPreferences(BLOG_PREFERENCE, Context.MODE_PRIVATE);
            blogSearchSharedPreferences = context.getSharedPreferences(BLOG_SEARCH_PREFERENCE, Context.MODE_PRIVATE);
        }

        return blogPreference;
    }

    private SharedPreferences.Editor getEditor()
    {
        SharedPreferences.Editor editor = blogSharedPreferences.edit();
        return editor;
    }

    public void clearAll()
    {
        // Empties only the main blog file; the search file is left as it is.
        getEditor().clear().commit();
    }

    private void setString(String key, String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    private String getString(String key)
    {
        // Missing keys read back as the string NA, not null, so callers must test for that value.
        return blogSharedPreferences.getString(key, "NA");
    }

    public void setTabs(String value)
    {
        setString(TABS_KEY, value);
    }

    public String getTabs()
    {
        return getString(TABS_KEY);
    }

    public void setBlogCategories(String tabId, String value)
    {
        // The key is the prefix followed directly by tabId, with no separator; for example, tabId
        // 3 gives blog_category_key3.
        setString(BLOG_CATEGORY_KEY + tabId, value);
    }

    public String getBlogCategories(String tabId)
    {
        return getString(BLOG_CATEGORY_KEY + tabId);
    }

    public void setProfileCategories(String tabId, String value)
    {
        setString(PROFILE_CATEGORY_KEY + tabId, value);
    }

    public String getProfileCategories(String tabId)
    {
        return getString(PROFILE_CATEGORY_KEY + tabId);
    }

    public void setTags(String value)
    {
        setString(TAGS_KEY, value);
    }

    public String getTags()
    {
        return getString(TAGS_KEY);
    }


    public void setBlogList(String blog_list, String tabId, String blogCategories, String tags, String page)
    {
        // All four parts are appended after the prefix with no separator; tabId 1, categories 2,
        // empty tags and page 10 give blog_list_key1210.
        setString(BLOG_LIST_KEY +tabId+blogCategories+tags+page, blog_list);
    }

    public String getBlogList(String tabId, String blogCategories, String tags, String page)
    {
        return getString(BLOG_LIST_KEY +tabId+blogCategories+tags+page);
    }


    public void setSearch(String value)
    {
        SharedPreferences.Editor editor = blogSearchSharedPreferences.edit();
        editor.putString("search", value);
        editor.commit();
    }

    public String getSearch()
    {
        // Unlike the main file, a missing search value reads back as null.
        return blogSearchSharedPreferences.getString("search", null);
    }

}
