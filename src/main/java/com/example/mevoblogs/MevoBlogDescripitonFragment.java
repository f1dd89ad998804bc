/*
 * Shows a single blog post inside a fragment. The Blogs object in the arguments supplies the id,
 * category and author name, and two asynchronous requests fetch the full description and a list of
 * related posts. When the description arrives, it fills the image pager, HTML body, author, date
 * and tags, then custom fields, segment views and external link buttons, each in its own container
 * from the inflated layout. An external button opens an http link with an intent carrying only the
 * URI, or passes any other link to callDeeplink, which picks a target activity from the link's
 * prefix or the segment's name. context and gson are set in onCreate, and the views are found in
 * onCreateView, before either request is made.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.segment.bean.MecomMainView;
import com.syrofen.megosegment.util.Utility;
import com.fenririx.app.bean.incoming.BlogExternalSegment;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.blogdescviewpager.BlogsViewPager;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.customfield.BlogAddCustomField;
import com.squareup.picasso.Picasso;

public class MevoBlogDescripitonFragment extends Fragment {

    //Variables
    private View view;
    /**
     * The hosting activity, captured in onCreate and used for inflating, image loading and
     * starting activities.
     */
    private Context context;
    /**
     * Assigned by the description callback and set back to null when the request reports failure.
     */
    private GetBlogsDescpResponse blogsDescpResponse;
    private Blogs blog;
    /**
     * Used only in callDeeplink to serialize a MecomMainView into the launch bundle.
     */
    private Gson gson;
    private LayoutInflater layoutInflater;

    //views
    private WebView blogDes;
    private LinearLayout viewPagerContainer, custom_fieldlayout,
            segment_fieldlayout, uper_external, bottom_external,
            center_external, tagsLl, tagsRootll;
    private LinearLayout parentLinearLayout;
    private ImageView authorIcon;
    private NestedScrollView nestedScrollView;
    private TextView author, date, title;
    private LinearLayout similarLl;
    private RecyclerView recyclerView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reads the "blog_list_key" argument, so the fragment must be created with arguments. A
        // missing blog is replaced by an empty Blogs, which keeps later field reads from throwing
        // but leaves them at Blogs' defaults.
        blog = (Blogs) getArguments().getSerializable("blog_list_key");
        if (blog == null)
            blog = new Blogs();
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mevo_blog_desc, container, false);
        // Views must exist before the fetches start, because both callbacks write into them.
        initViews();
        fetchBlogDesciption();
        fetchRelatedBlogs();
        return view;
    }

    private void initViews() {
        blogDes = view.findViewById(R.id.blogDes);
        parentLinearLayout = view.findViewById(R.id.parentLinearLayout);
        viewPagerContainer = view.findViewById(R.id.viewPagerContainer);
        custom_fieldlayout = view.findViewById(R.id.custom_fieldlayout);
        segment_fieldlayout = view.findViewById(R.id.segment_fieldlayout);
        uper_external = view.findViewById(R.id.uper_external);
        center_external = view.findViewById(R.id.center_external);
        bottom_external = view.findViewById(R.id.bottom_external);
        tagsLl = view.findViewById(R.id.tagsLl);
        tagsRootll = view.findViewById(R.id.tagsRootll);
        authorIcon = view.findViewById(R.id.authorIcon);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        author = view.findViewById(R.id.author);
        date = view.findViewById(R.id.date);
        similarLl = view.findViewById(R.id.similarLl);
        recyclerView = view.findViewById(R.id.recyclerView);
        title = view.findViewById(R.id.title);
    }

    private void fetchBlogDesciption() {
        System.out.println("fetchBlogDesciption context -- " + context);
        BlogServiceHandler.getInstance(getActivity()).fetchBlogDescription(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                if (status) {
                    // If the cast throws, the exception is printed and the field keeps its
                    // previous value, which is null on a first load, so the null check below skips
                    // every view update.
                    try {
                        blogsDescpResponse = (GetBlogsDescpResponse) object;
                        System.out.println("dataFetched fetch" + blogsDescpResponse);
                    } catch (Exception e) {
                        System.out.println("dataFetched Exception " + e);
                        e.printStackTrace();
                    }

                    // Runs only on success with a response. Each step writes to a separate
                    // container, and processExternalOuter also reads details.placement from this
                    // same response.
                    if (blogsDescpResponse != null) {
                        setBlogView();
                        addDetailFragField();
                        initSegments();
                        processExternalOuter();
                    }
                } else {
                    System.out.println("dataFetched not fetched");
                    blogsDescpResponse = null;
                }
            }
        }, blog.blogId);
    }

    private void fetchRelatedBlogs() {
        System.out.println("fetchBlogDesciption context -- " + context);
        // Requests the "related" listing for this blog's category, passing the current blog id as
        // the last argument.
        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                if (status) {
                    BlogResponse response = (BlogResponse) object;
                    // similarLl is revealed only when the related list is non-empty; otherwise it
                    // keeps the visibility set in the layout.
                    if(response != null && response.blogses != null && !response.blogses.isEmpty()){
                        similarLl.setVisibility(View.VISIBLE);
                        title.setText("Similar stories");
                        HomePageChildAdaptor adaptor = new HomePageChildAdaptor(getActivity(), response.blogses, false);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adaptor);
                    }
                }
            }
        }, "related", blog.categoryId, "NA", "NA", false, "1", blog.blogId);

    }


    /**
     * For each external segment, inflates a button, picks its icon, attaches a click handler and
     * places it in a container. A remote field_icon takes priority. Otherwise field_name is
     * matched, ignoring case, against five names, and any other name keeps the layout's default
     * image.
     */
    public void processExternalOuter() {
        int value = 0;
        for (final BlogExternalSegment blogExternalSegment : blogsDescpResponse.external) {
            System.out.println("processExternalOuter check value for external ");
            View view_external = View.inflate(context, R.layout.blog_external_segment_new, null);
            ImageButton image = view_external.findViewById(R.id.facebook_id);
            if (Utility.isValid(blogExternalSegment.field_icon)) {
                Utility.makeImageRequest_pinterest(image, blogExternalSegment.field_icon, context.getApplicationContext(), Utility.getWidth(context), (int) context.getResources().getDimension(R.dimen.megosegment_segment_external), 1, (int) context.getResources().getDimension(R.dimen.megosegment_5), 0);
            } else if (BlogUtility.isValid(blogExternalSegment.field_name)) {
                if (blogExternalSegment.field_name.equalsIgnoreCase("facebook")) {
                    image.setImageResource(R.drawable.megoblog_facebook);
                } else if (blogExternalSegment.field_name.equalsIgnoreCase("linkedin")) {
                    image.setImageResource(R.drawable.megoblog_linkedin);
                } else if (blogExternalSegment.field_name.equalsIgnoreCase("pinterest")) {
                    image.setImageResource(R.drawable.megoblog_pinterest);
                } else if (blogExternalSegment.field_name.equalsIgnoreCase("twitter")) {
                    image.setImageResource(R.drawable.megoblog_twitter);
                } else if (blogExternalSegment.field_name.equalsIgnoreCase("googleplus")) {
                    image.setImageResource(R.drawable.megoblog_googleplus);
                }

            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utility.isValid(blogExternalSegment.deeplink)) {
                        if (blogExternalSegment.deeplink.contains("http")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(blogExternalSegment.deeplink));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            callDeeplink(context, blogExternalSegment.deeplink, blogExternalSegment.field_name);
                        }
                    }
                }
            });


            // Placement comes from the response details, so every button in one call goes to the
            // same container. String switch matching is case-sensitive: "top", "middle" and
            // "bottom" pick a container, and any other valid value falls to bottom. If placement
            // fails isValid, the button is built but never added.
            if (BlogUtility.isValid(blogsDescpResponse.details.placement)) {
                String section = blogsDescpResponse.details.placement;
                switch (section) {
                    case "top":
                        uper_external.addView(view_external);
                        break;
                    case "middle":
                        center_external.addView(view_external);
                        break;
                    case "bottom":
                        bottom_external.addView(view_external);
                        break;
                    default:
                        bottom_external.addView(view_external);
                        break;
                }
            }

            if (value > 18) {
                value = 0;
            }
            value++;

        }


    }

    private void initSegments() {
        // The segment SDK is only invoked when the response carries at least one segment.
        if (blogsDescpResponse.segments != null && blogsDescpResponse.segments.size() > 0) {
            // The SDK configuration is built with store id "NA" before segments are requested.
            new MegoSegmentConfig.Builder(getActivity())
                    .setStoreId("NA")
                    .build();
            MegoSegmentSDK.getSegemnt(getActivity(), blogsDescpResponse.segments,nestedScrollView, new MegoSegmentSDK.ISegmentPage() {
                @Override
                public void onDone(View view) {
                    // Each finished segment view is appended, so several onDone calls stack in
                    // arrival order; failures are ignored and leave the container unchanged.
                    segment_fieldlayout.addView(view);
                    System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + view);


                }

                @Override
                public void onFailure(String message) {

                }


            }, SegmentUtility.themeId);


        }


    }



    private void addDetailFragField() {
        // Custom fields are rendered only when both the custom block and its field list are
        // present and non-empty.
        if (blogsDescpResponse.custom != null && blogsDescpResponse.custom.fields != null && blogsDescpResponse.custom.fields.size() > 0) {
            View customview = new BlogAddCustomField(getActivity()).getCustomFields(blogsDescpResponse.custom);
            custom_fieldlayout.addView(customview);
        }
    }


    private void setBlogView() {
        setViewPager();
        // Renders the HTML body into the WebView, passing parentLinearLayout along to the utility.
        BlogUtility.setWebViewHtml(blogDes, blogsDescpResponse.blog_description, parentLinearLayout);
        // The author name comes from the argument blog, while the author image comes from the
        // fetched response.
        author.setText(blog.blogAuthor);
        if(BlogUtility.isValid(blogsDescpResponse.authorImage)){
            Picasso.with(context).load(blogsDescpResponse.authorImage).into(authorIcon);
        }

        // The date string is passed to parseDateToddMMyyyy without an isValid check, unlike the
        // other optional values.
        date.setText(BlogUtility.parseDateToddMMyyyy(blogsDescpResponse.date));
        setTagsView();

    }

    private void setTagsView() {
        // Tags arrive as one comma-separated string. split drops trailing empty pieces and does
        // not trim spaces, so "a, b," yields "a" and " b". A string made only of commas yields
        // zero tags, which shows the root with no rows.
        String tagValues = blogsDescpResponse.tags;
        String[] tags = null;
        if (BlogUtility.isValid(tagValues)) {
            tags = tagValues.split(",");
        }


        if (tags != null) {
            tagsRootll.setVisibility(View.VISIBLE);
            // One row of up to four tags each.
            for (int i = 0; i < getNoOfRowsIntags(tags.length); i++) {
                LinearLayout row = new LinearLayout(context);
                // Row i covers indexes i*4 up to but excluding min(length, i*4+4). With five tags,
                // row 0 holds 0 to 3 and row 1 holds only 4.
                for (int j = i * 4; j < Math.min(tags.length, i * 4 + 4); j++) {
                    TextView tag = new TextView(context);
                    tag.setText(tags[j]);
                    // Padding values are raw pixels, not density-scaled.
                    tag.setPadding(8, 4, 8, 4);
                    row.addView(tag);
                }
                tagsLl.addView(row);
            }
        } else {
            tagsRootll.setVisibility(View.GONE);
        }


    }

    // Rows needed to show the tags four per row
    private int getNoOfRowsIntags(int tagsLength) {
        // Ceiling division by four: 8 tags give 2 rows, 9 give 3, and 0 give 0.
        if ((tagsLength % 4) == 0) {
            return tagsLength / 4;
        } else {
            return (tagsLength / 4) + 1;
        }
    }

    private void setViewPager() {
        BlogsViewPager mBlogsViewPager = new BlogsViewPager(getActivity());
        // The pager is added only when the response has at least one image; otherwise
        // viewPagerContainer stays empty.
        if (blogsDescpResponse.blog_image != null && !blogsDescpResponse.blog_image.isEmpty()) {
            System.out.println("setViewPager " + blogsDescpResponse.blog_image.size());
            mBlogsViewPager.setImages(blogsDescpResponse.blog_image);
            View _blogsViewPager = mBlogsViewPager.getViewPagerView();
            viewPagerContainer.addView(_blogsViewPager);
        }
    }


    /**
     * Splits the link on ":" and needs at least two parts, using only the first two, so "a:b:c"
     * ignores "c". The first part is a class or target, and the second is a title or id. The
     * branch depends on whether the first part names one specific activity class, or, failing
     * that, on the segment name. Any exception while building or starting the intent is caught and
     * printed, so a bad link does nothing visible.
     */
    public void callDeeplink(Context context, String deeplink, String tittle) {
        String[] deeplinkr = deeplink.split(":");
        if (deeplinkr.length > 1) {
            try {

                // This target is loaded by reflection, so the class must exist at runtime, or
                // ClassNotFoundException lands in the catch below.
                if (deeplinkr[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                    Class c1 = Class.forName(deeplinkr[0]);
                    Intent intent = new Intent(context, c1);
                    intent.putExtra("title", deeplinkr[1]);
                    intent.putExtra("pos_tab", "1");
                    context.startActivity(intent);
                } else if (tittle.equalsIgnoreCase("pages") || tittle.equalsIgnoreCase("events") || tittle.equalsIgnoreCase("url") || tittle.equalsIgnoreCase("web") || tittle.equalsIgnoreCase("products")) {
                    Intent intent = Utility.getIntentMegobaseActivity(context, deeplinkr[0]);
                    intent.putExtra("title", tittle);
                    intent.putExtra("Boxid", deeplinkr[1]);
                    context.startActivity(intent);
                } else if (tittle.equalsIgnoreCase("contactus") || tittle.equalsIgnoreCase("gallery")) {
                    Intent intent = Utility.getIntentMegobaseActivity(context, deeplinkr[0]);
                    intent.putExtra("title", tittle);
                    context.startActivity(intent);
                } else {
                    // Any other name is treated as a category. Its title and box id are wrapped in
                    // a MecomMainView, serialized to JSON under "details" with fromsegment set,
                    // and sent to an activity named by string within this app's package.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    MecomMainView mecomMainView = new MecomMainView();
                    mecomMainView.tittle = tittle;
                    mecomMainView.boxId = deeplinkr[1];
                    mecomMainView.type = "category";
                    intent.putExtra("id", "1");
                    intent.putExtra("type", "category");
                    bundle.putString("details", gson.toJson(mecomMainView, MecomMainView.class));
                    bundle.putBoolean("fromsegment", true);
                    intent.putExtra("details", bundle);
                    intent.setClassName(context.getPackageName(), "com.syrofen.megopublish.view.AppMainActitivty");
                    intent.setPackage(context.getPackageName());
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
