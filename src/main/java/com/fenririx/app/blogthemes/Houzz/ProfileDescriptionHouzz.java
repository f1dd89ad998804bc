/*
 * Shows one user's profile by firing two independent requests through BlogServiceHandler once the
 * view exists, each answered through a DataFetcher callback. The description callback fills the
 * header texts, the avatar, the optional HTML description card, the vital stats and the
 * social-link rows. The blog callback requests page after page, gathering results in blogses, and
 * inflates the post rows only after paging stops. isFirstPage, currentPage and totalNoOfPages are
 * the state shared across those repeated callbacks. A single click handler toggles the description
 * WebView and switches between the posts and comments panels.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.ProfileVitalStats;
import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.blogutil.BlogPinchZoom;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.syrofen.megobase.homepage.RoundedImageView;
import com.fenririx.app.imageutil.ImageLoader;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.ProfileDescriptionActivity;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

/**
 * Acts as its own click listener; initViews registers it on cardViewProfile, ll_post and
 * ll_comment, and onClick tells them apart by view id.
 */
public class ProfileDescriptionHouzz extends Fragment implements View.OnClickListener {


    private ProfileDescriptionResponse profileDescriptionResponse;
    private Context context;
    private ImageLoader imageLoader;
    private RoundedImageView user_img;
    private TextView user_name, user_address, last_act_data, last_act, Web, user_email, user_content, vital_status,
            viewProfileText, posts, comments, thumbs_up_data, thumbs_up, commentPostText, postNoData, member_data, member;
    private LinearLayout ll_comment_detail;
    private View view, postLineView, commentLineView;
    private LinearLayout ll_on_web;
    private LinearLayout ll_post_detail;
    private WebView profileWebView;
    private RelativeLayout ll_comment, ll_post, view_profile;
    private ImageView showHideProfile;
    private Gson gson;
    /**
     * Stays true until the first blog callback arrives, success or failure; it decides whether the
     * page count is computed and whether a failure shows the empty message.
     */
    private boolean isFirstPage = true;
    /**
     * One-based page number sent with each blog request.
     */
    private int currentPage = 1;
    /**
     * Gathers the posts of every fetched page; setProfilePosts draws from this list.
     */
    private ArrayList<Blogs> blogses;
    private BlogResponse profileBlogResponse;
    private CardView cardViewProfile;
    /**
     * Set once, from total_blogs, on the first successful page, and 0 until then.
     */
    private int totalNoOfPages;
    private ProfileVitalStats profileVitalStats;
    private Profiles profiles;
    private String profileId;
    /**
     * Static, so it holds for the whole process; onCreate sets it to true and nothing in this
     * class sets it back.
     */
    public static boolean FROM_PROFILE_DESC = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FROM_PROFILE_DESC = true;
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        context = getActivity();
        blogses = new ArrayList<>();
        imageLoader = new ImageLoader(context);
        gson = new Gson();
        // The fragment must be created with an arguments Bundle that holds the profile id; both
        // requests send that id.
        Bundle profileArgs = getArguments();
        profileId = profileArgs.getString("profile_id_key");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.blog_profile_desc_houzz, container, false);
        // initViews must come before the fetches, because both callbacks write into the views it
        // looks up.
        initViews(view);
        fetchProfileDescription();
        fetchProfileBlogs();
        return view;
    }

    private ProfileDescriptionActivity getAct() {
        return (ProfileDescriptionActivity) getActivity();
    }

    private void fetchProfileDescription() {
        System.out.println("ProfileDescriptionHouzz.fetchProfileDescription 1");
        // On success the result is cast and setView draws it; a wrong type leaves the response
        // null and draws nothing, and a failed request also sets the response to null.
        DataFetcher dataFetcher = new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object obj) {

                if (isSuccess) {
                    try {
                        profileDescriptionResponse = (ProfileDescriptionResponse) obj;

                        setView();
                    }
                    catch (ClassCastException cce) {
                        profileDescriptionResponse = null;
                        System.out.println("ProfileDescriptionHouzz.dataFetched exception "+ cce);
                    } catch (Exception e) {
                        System.out.println("ProfileDescriptionHouzz.dataFetched exception "+ e);
                    }
                } else {
                    profileDescriptionResponse = null;
                }
            }
        };

        BlogServiceHandler.getInstance(getActivity()).fetchProfileDescription(getActivity(), dataFetcher, profileId);
    }


    public void initViews(View view) {
        user_img = (RoundedImageView) view.findViewById(R.id.user_img);
        user_email = (TextView) view.findViewById(R.id.user_email);
        user_content = (TextView) view.findViewById(R.id.user_content);
        vital_status = (TextView) view.findViewById(R.id.vital_status);
        commentPostText =(TextView)view.findViewById(R.id.commentPostText);
        viewProfileText=(TextView)view.findViewById(R.id.viewProfileText);
        thumbs_up = (TextView) view.findViewById(R.id.thumbs_up);
        thumbs_up_data = (TextView) view.findViewById(R.id.thumbs_up_data);
        last_act = (TextView) view.findViewById(R.id.last_act);
        last_act_data = (TextView) view.findViewById(R.id.last_act_data);
        member = (TextView) view.findViewById(R.id.member);
        member_data = (TextView) view.findViewById(R.id.member_data);
        user_address = (TextView) view.findViewById(R.id.user_address);
        user_name = (TextView) view.findViewById(R.id.user_name);
        Web = (TextView) view.findViewById(R.id.Web);
        comments = (TextView) view.findViewById(R.id.comments);
        posts = (TextView) view.findViewById(R.id.posts);
        ll_on_web = (LinearLayout) view.findViewById(R.id.ll_on_web);
        cardViewProfile = (CardView) view.findViewById(R.id.cardViewProfile);
        ll_post_detail = (LinearLayout) view.findViewById(R.id.ll_post_detail);
        ll_comment_detail = (LinearLayout) view.findViewById(R.id.ll_comment_detail);
        view_profile = (RelativeLayout) view.findViewById(R.id.view_profile);
        showHideProfile = (ImageView) view.findViewById(R.id.showHideProfile);
        profileWebView = (WebView) view.findViewById(R.id.profileWebView);
        ll_comment = (RelativeLayout) view.findViewById(R.id.ll_comment);
        ll_post = (RelativeLayout) view.findViewById(R.id.ll_post);
        postLineView = view.findViewById(R.id.postLineView);
        commentLineView = view.findViewById(R.id.commentLineView);
        postNoData=(TextView) view.findViewById(R.id.postNoData);
        // All three listeners point at this fragment's onClick.
        cardViewProfile.setOnClickListener(this);
        ll_post.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        // Starting state is the posts tab: its underline is shown and the comments underline is
        // hidden.
        commentLineView.setVisibility(View.GONE);
        postLineView.setVisibility(View.VISIBLE);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void fetchProfileBlogs() {
        System.out.println("ProfileDescriptionHouzz.fetchProfileBlogs");
        DataFetcher dataFetcher = new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object obj) {
                if (isSuccess) {
                    // Unlike the description callback, this cast is not wrapped in a try.
                    profileBlogResponse = (BlogResponse) obj;
                    if (isFirstPage) {
                        postNoData.setVisibility(View.GONE);
                        isFirstPage = false;
                        // total_blogs arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not numeric.
                        totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(profileBlogResponse.total_blogs));


                    }

                    // Appends, so every page's posts stay in arrival order.
                    blogses.addAll(profileBlogResponse.blogses);
                    // keep fetching page by page until every page has been loaded
                    if (currentPage >= totalNoOfPages) {
                        setProfilePosts(blogses);
                    } else {
                        // Example with totalNoOfPages 3: page 1 arrives and currentPage becomes 2,
                        // page 2 arrives and it becomes 3, then page 3 meets 3 >= 3 and the rows
                        // are drawn. With 0 or 1 pages the first page is drawn at once.
                        currentPage++;
                        fetchProfileBlogs();
                    }

                } else {
                    // Only a first-page failure shows the empty message. A failure on a later page
                    // stops the paging, and the posts gathered so far are drawn.
                    if (isFirstPage) {
                        isFirstPage = false;
                        postNoData.setVisibility(View.VISIBLE);
                        profileBlogResponse = null;

                    } else {
                        // Draws whatever the earlier pages collected.
                        setProfilePosts(blogses);
                    }
                }

                System.out.println("ProfileDescriptionHouzz.dataFetched fetchprofileblog fragment---- " + obj);
            }
        };
        // currentPage is read when the request is built, so the increment just before the
        // recursive call is what selects the next page.
        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(getActivity(), dataFetcher, "profile", "NA", "NA", profileId, false, String.valueOf(currentPage), "NA");

    }

    public void setView() {
        System.out.println("ProfileDescriptionHouzz.setView 1");
        new ImageLoader(getActivity());
        user_name.setTypeface(BlogUtility.getRobotoMedium(getActivity()));
        user_name.setText(profileDescriptionResponse.profile_name);
        // profession is read from the response root but is written only when profileDetails is
        // present. Email and address come from profileDetails.
        if (profileDescriptionResponse.profileDetails != null) {
            user_content.setText(profileDescriptionResponse.profession);
            user_email.setText(profileDescriptionResponse.profileDetails.email);
            user_address.setText(profileDescriptionResponse.profileDetails.address);
        }

        vital_status.setTypeface(BlogUtility.getRobotoMedium(getActivity()));
        Web.setTypeface(BlogUtility.getRobotoMedium(getActivity()));
        commentPostText.setTypeface(BlogUtility.getRobotoMedium(getActivity()));
        viewProfileText.setTypeface(BlogUtility.getRobotoMedium(getActivity()));
        ImageUtility imageUtility = ImageUtility.getInstance();
        // Requests a square image, using the same dimension resource for width and height, with
        // the default drawable as placeholder.
        imageUtility.makeImageRequest(context, user_img, R.drawable.authorprofilepage_default, profileDescriptionResponse.profile_icon, (int) context.getResources().getDimension(R.dimen.blog_profile_desc_image), (int) context.getResources().getDimension(R.dimen.blog_profile_desc_image));
        user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the icon URL under the "imageurl" extra to the zoom screen.
                    getActivity().startActivity(new Intent(getActivity(), BlogPinchZoom.class).putExtra("imageurl", profileDescriptionResponse.profile_icon));
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("ProfileDescriptionHouzz.onClick userimage "+ e);
                }
            }
        });

        // When the description is not valid, the card is hidden, so its click toggle can't be
        // reached.
        if (BlogUtility.isValid(profileDescriptionResponse.profile_description)) {
            System.out.println("ProfileDescriptionHouzz.setView webview setting");
            cardViewProfile.setVisibility(View.VISIBLE);
            BlogUtility.setWebViewHtml(profileWebView, profileDescriptionResponse.profile_description);
        } else {
            cardViewProfile.setVisibility(View.GONE);
        }

        ProfileVitalStats vitalStats = profileDescriptionResponse.vitalStats;
        System.out.println("ProfileDescriptionHouzz.setView profile vita stats "+ profileVitalStats+"<<"+profileDescriptionResponse.vitalStats);
        // The three vital-stat texts are set in order inside one try. If vitalStats is null or a
        // parse step throws, that field and every later one keep their layout defaults.
        try {
            System.out.println("ProfileDescriptionHouzz.setView "+ profileDescriptionResponse.vitalStats.thumbs_up);
            thumbs_up_data.setText(profileDescriptionResponse.vitalStats.thumbs_up);
            System.out.println("ProfileDescriptionHouzz.setView "+ profileDescriptionResponse.vitalStats.last_activity_time+"<<"+BlogUtility.getTimeAgo(vitalStats.last_activity_time));
            last_act_data.setText(BlogUtility.getTimeAgo(profileDescriptionResponse.vitalStats.last_activity_time));
            System.out.println("ProfileDescriptionHouzz.setView"+ vitalStats.member_since+"<<"+BlogUtility.parseDateToddMMyyyy(vitalStats.member_since));
            member_data.setText(BlogUtility.parseDateToddMMyyyy(profileDescriptionResponse.vitalStats.member_since));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the header so the social rows are appended below whatever ll_on_web already
        // holds. Each setView call adds another set of rows.
        setProfileWebInfo();

    }

    private void setProfileWebInfo() {
        // The three arrays are parallel: index i of each describes one row, and the loop is
        // bounded by webText.length, so all three must keep the same length and order.
        String[] webTypes = {profileDescriptionResponse.facebook, profileDescriptionResponse.twitter};
        String[] webText = {"Facebook", "Twitter"};
        Integer[] imageView = {R.drawable.megoblog_facebook, R.drawable.megoblog_twitter};

        for (int index = 0; index < webText.length; index++) {
            // Inflated with attachToRoot false so the layout params come from ll_on_web while the
            // row is filled in before addView.
            final View viewProfileWeb = LayoutInflater.from(getActivity()).inflate(R.layout.blogs_profile_on_web, ll_on_web, false);
            TextView webName = (TextView) viewProfileWeb.findViewById(R.id.webName);
            TextView webLink = (TextView) viewProfileWeb.findViewById(R.id.webLink);
            ImageView webImage = (ImageView) viewProfileWeb.findViewById(R.id.webImage);
            webName.setText(webText[index]);
            // An invalid link leaves the layout's own text, yet the click listener is still set
            // with the raw value.
            if (BlogUtility.isValid(webTypes[index])) {
                webLink.setText(webTypes[index]);
            }
            webImage.setImageResource(imageView[index]);
            // The anonymous listener may only capture an effectively final local, so the loop
            // index is copied here.
            final int finalIndex = index;
            webLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogUtility.openLink(getActivity(), webTypes[finalIndex]);

                }
            });
            ll_on_web.addView(viewProfileWeb);
        }

    }

    /**
     * Rows are appended to ll_post_detail. This runs once per full paging pass, after the last
     * page has been collected or a later page has failed.
     */
    private void setProfilePosts(ArrayList<Blogs> blogses) {
        System.out.println("ProfileDescriptionHouzz.setProfilePosts blogs size"+ blogses.size());
        for (int i = 0; i < blogses.size(); i++) {
            final Blogs blogs =  blogses.get(i);
            // Each post row is inflated without attaching and is added only after its fields are
            // set.
            View viewCommentDetail = LayoutInflater.from(getActivity()).inflate(R.layout.blog_profile_desc_comment_row, ll_post_detail, false);
            TextView title = (TextView) viewCommentDetail.findViewById(R.id.comment_title);
            TextView desc = (TextView) viewCommentDetail.findViewById(R.id.comment);
            TextView time = (TextView) viewCommentDetail.findViewById(R.id.time_txt);
            TextView likes = (TextView) viewCommentDetail.findViewById(R.id.like_txt);
            TextView messages = (TextView) viewCommentDetail.findViewById(R.id.msg_txt);
            ImageView userimage = (ImageView) viewCommentDetail.findViewById(R.id.user_img);
            // Tapping a title opens that post's description screen, using the Blogs object
            // captured for this row.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogAppController.getInstance(getActivity()).callBlogDescriptionActivity(blogs);
                }
            });
            ImageUtility.makeImageRequest(context, userimage, R.drawable.blog_related, blogs.blogImage, (int) context.getResources().getDimension(R.dimen.blog_profile_desc_blog), (int) context.getResources().getDimension(R.dimen.blog_profile_desc_blog));
            // A failure partway through stops filling this row, but the row is still added below.
            try {

                title.setText(blogs.blogTitle);
                desc.setText(blogs.blogDescription);
                time.setText(BlogUtility.parseDateToddMMyyyy(blogs.blogDate));
                BlogUtility.getTimeAgo(blogs.blogDate);
                likes.setText(blogs.total_likes);
                messages.setText(blogs.noOfComments);
            } catch (Exception e) {
                System.out.println("ProfileDescriptionHouzz.setProfilePosts exception "+ e);
            }
            System.out.println("ProfileDescriptionHouzz.setProfilePosts add view"+ i);
            ll_post_detail.addView(viewCommentDetail);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // super runs first and the menu is cleared afterwards, so whatever items the menu held by
        // then are removed while this fragment is shown.
        System.out.println("<<<<<<<<<<Profile menu cleared");
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }





    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardViewProfile) {
            // Flips the description WebView between VISIBLE and GONE on each tap of the card.
            profileWebView.setVisibility(profileWebView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.ll_post) {
            // The posts and comments panels are exclusive: each tab shows its own panel and
            // underline and hides the other pair.
            ll_post_detail.setVisibility(View.VISIBLE);
            ll_comment_detail.setVisibility(View.GONE);
            postLineView.setVisibility(View.VISIBLE);
            commentLineView.setVisibility(View.GONE);

        } else if (v.getId() == R.id.ll_comment) {
            ll_post_detail.setVisibility(View.GONE);
            ll_comment_detail.setVisibility(View.VISIBLE);
            postLineView.setVisibility(View.GONE);
            commentLineView.setVisibility(View.VISIBLE);
        }

    }
}
