/*
 * Shows the detail screen for one blog post. onCreate reads the post from the fragment arguments,
 * and onCreateView inflates the layout, binds the widgets and then starts three independent
 * asynchronous loads: the post description, every page of related posts, and the comment list.
 * Each callback fills only its own part of the view. The description callback also drives the
 * image pager, the social bar, custom fields, segments and external link buttons. A comment form
 * posts through SocialDataFetcher; a visitor who is not logged in must first give a name and a
 * valid email, which creates an anonymous account. Live expression updates are subscribed in
 * onResume and stopped in onPause.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.EnagageUI.MegopublishSocial;
import com.syrofen.RealTimeUpdate.SocialUpdateCOntroller;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.listener.iSocialUpdate;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.segment.bean.MecomMainView;
import com.syrofen.megosegment.util.Utility;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.models.Comment;
import com.syrofen.models.ConfigExpression;
import com.syrofen.models.Configuration;
import com.syrofen.models.PostCount;
import com.syrofen.models.Reply;
import com.syrofen.models.UpdateComment;
import com.syrofen.models.UpdateExpression;
import com.fenririx.app.bean.incoming.BlogExternalSegment;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.syrofen.megobase.homepage.RoundedImageView;
import com.fenririx.app.blogutil.blogdescviewpager.BlogsViewPager;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.customfield.BlogAddCustomField;
import com.fenririx.app.megoblogs.social.CommentsRecyclerAdaptor;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;

/**
 * The click listener implemented here is registered only on the two social sign-in images, so
 * onClick handles just those two views.
 */
public class HouzzBlogDescriptionFrag extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; every findViewById goes through it, so initView must run only
     * after onCreateView has assigned it.
     */
    private View view;
    private LayoutInflater layoutInflater;

    private Configuration configuration;
    private MeUserSDKMevo meUserSDKMevo;
    private RoundedImageView profile_image;
    private TextView title, name, date, loginText, relatedBlogsHeading, shareLink, noOfShares;
    private ImageButton likeButton;
    private ImageView blogImage, linkedIn, twitter, googlePlus, facebook, other, instagram, likeIcon;
    private WebView blogDes;
    private EditText ed1, ed2, ed3, ed4;
    private LinearLayout viewPagerContainer, ll_blogs_related, authorLinearLayout, loginIconsll;
    private RecyclerView commentRecyclerView;
    private NestedScrollView nestedScrollView;
    private ScrollView commentsScrollView;

    private Button submitBtn;
    private TextView noOfcomments;
    MegopublishSocial megopublishSocial;
    /**
     * Never null after onCreate: when no serialized post is passed, a placeholder is built from
     * the id and category arguments.
     */
    private Blogs blog;
    private BlogResponse relatedBlogResponse;
    /**
     * Stays null until the description request succeeds, and is set back to null if the request
     * fails; the author-row click checks this before using it.
     */
    private GetBlogsDescpResponse blogsDescpResponse;
    private Context context;
    private String[] megosegment_color_code;
    /**
     * Collects related posts across every fetched page, and they are rendered only once the last
     * page has arrived; onCreateView clears it so a recreated view does not show duplicates.
     */
    private ArrayList<Blogs> relatedBlogses;
    private String blogId,blogCategoryid,blogIdOne;
    /**
     * Taken once, from the first successful page's total_blogs, and then compared with currentPage
     * to decide whether to keep fetching.
     */
    private int totalNoOfPages;
    private int height, width;
    /**
     * Paging state for fetchRelatedBlogs; onCreateView resets both before the first request so
     * that page 1 is asked for again.
     */
    private boolean isFirstPage = true;
    private int currentPage = 1;

    // ---------SOCIAL--------------------
    private HashMap<String, ArrayList<Reply>> commentReply;
    private HashMap<String, PostCount> postCountHashMap;
    private PostCount postCount;
    private ArrayList<Comment> commentArrayList;
    private ArrayList<ConfigExpression> configExpression;
    private Gson gson;
    private HorizontalScrollView socialScroll;
    private LinearLayout commentsParentll;
    private LinearLayout commentDesc;
    private LinearLayout parentLinearLayout, socialLinearLayout, expressionll;
    private CardView socialCard;
    /**
     * Shared by the comment load and the comment post, both keyed by the post's category id and
     * blog id.
     */
    private SocialDataFetcher socialDataFetcher;
    SocialUpdateCOntroller socialUpdateCOntroller;
    private MegoEngageController engageController;
    private MegoUser megoUser;

    private LinearLayout uper_external, center_external, bottom_external;
    private LinearLayout segment_fieldlayout, custom_fieldlayout;
    LinearLayout dislikell, commentll, abusell;
    TextView dislikeValue, upvoteValue, downvoteValue, commentValue, shareValue, ratingValue, abuseValue;
    LinearLayout upvotell, downvotell, ratingll, sharell, likell;
    TextView likeValue;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * inputs arrive through the arguments bundle instead.
     */
    public HouzzBlogDescriptionFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getActivity();
        relatedBlogses = new ArrayList<>();
        socialUpdateCOntroller = SocialUpdateCOntroller.getInstance();
        megoUser = MegoUser.getInstance(getActivity());
        engageController = MegoEngageController.getInstance(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        blog = (Blogs) getArguments().getSerializable("blog_list_key");
        blogCategoryid = getArguments().getString("blog_categoryid_key");
        blogIdOne = getArguments().getString("blog_id_key");

        // Fallback when only ids were passed: the placeholder carries the blog id and category id,
        // which is all the later requests need. Its title is "NA" until the description loads.
        if(blog==null){
            blog=new Blogs();
            blog.blogId=blogIdOne;
            blog.categoryId=blogCategoryid;
            blog.blogTitle = "NA";
        }

        megosegment_color_code = context.getResources().getStringArray(R.array.megosegment_color_code);
        gson = new Gson();
        socialDataFetcher = new SocialDataFetcher(getActivity());
        System.out.println("onCreate getComments");
        System.out.println("onCreate blog.blogId ---- " + blog.blogId + "<<<categ" + blog.categoryId);
        // Built here so it already exists when onResume forwards expression updates to it and when
        // setBlogView adds its view. It is keyed by category, blog id, title and the stored auth
        // token.
        megopublishSocial = new MegopublishSocial(context, blog.categoryId, "imageurl", new AuthorisedPreference(getActivity()).getTokenKey(), blog.blogId, blog.blogTitle);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.view = paramLayoutInflater.inflate(R.layout.blog_desc, paramViewGroup, false);
        // Receives the result of a social sign-in started from onClick. On success the name and
        // email fields are filled from the profile and locked; on error the form is left as it is.
        meUserSDKMevo = MeUserSDKMevo.getInstance(getActivity(), new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType userType, MegoUserException error, ProfileDetailsResponse profileDetailsResponse) {
                if (error == null) {
                    if (MeUserSDKMevo.MegoUserType.FACEBOOK_REG == userType) {
                    } else if (MeUserSDKMevo.MegoUserType.GOOGLE_REG == userType) {
                    }
                    // The name is first and last name joined by one space; for example, first "A"
                    // and last "B" give "A B".
                    ed1.setText(profileDetailsResponse.getFirstName() + " " + profileDetailsResponse.getLastName());
                    ed2.setText(profileDetailsResponse.getEmail());
                    ed1.setEnabled(false);
                    ed2.setEnabled(false);
                }
            }
        });

        initView();
        fetchBlogDesciption();
        relatedBlogses.clear();
        currentPage = 1;
        isFirstPage = true;
        fetchRelatedBlogs();
        // The comment list loads in parallel with the description and the related posts; none of
        // the three waits for another.
        setBlogComments();
        return view;
    }

    /**
     * Binds widgets, fixes the banner height, attaches the submit and author listeners, prefills
     * the comment form from the login state, and styles the submit button.
     */
    private void initView() {

        System.out.println("initView blog description --- "+blogsDescpResponse);
        viewPagerContainer = (LinearLayout) view.findViewById(R.id.viewPagerContainer);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        commentRecyclerView = (RecyclerView) view.findViewById(R.id.commentRecyclerView);
        parentLinearLayout = (LinearLayout) view.findViewById(R.id.parentLinearLayout);
        commentDesc = (LinearLayout) view.findViewById(R.id.commentDesc);
        noOfShares = (TextView) view.findViewById(R.id.noOfShares);
        shareLink = (TextView) view.findViewById(R.id.shareLink);
        blogImage = (ImageView) view.findViewById(R.id.blogImage);
        submitBtn = (Button) view.findViewById(R.id.submitBtn);
        title = (TextView) view.findViewById(R.id.title);
        name = (TextView) view.findViewById(R.id.name);
        noOfcomments = (TextView) view.findViewById(R.id.noOfcomments);
        date = (TextView) view.findViewById(R.id.date);
        blogDes = (WebView) view.findViewById(R.id.blogDes);
        profile_image = (RoundedImageView) view.findViewById(R.id.profile_image);
        ll_blogs_related = (LinearLayout) view.findViewById(R.id.ll_blogs_related);
        authorLinearLayout = (LinearLayout) view.findViewById(R.id.authorLinearLayout);
        socialLinearLayout = (LinearLayout) view.findViewById(R.id.socialLinearLayout);
        relatedBlogsHeading = (TextView) view.findViewById(R.id.relatedBlogsHeading);

        System.out.println("initView height " + BlogUtility.getBannerHeight(context));
        // Gives the image-pager container a fixed height before any pager is added, so the screen
        // does not shift when the images arrive.
        viewPagerContainer.getLayoutParams().height = BlogUtility.getBannerHeight(context);

        System.out.println("HouzzBlogDescriptionFrag.initView BlogUtility.getBannerHeight(context) " + BlogUtility.getBannerHeight(context));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {

                checkCommentSubmitCondition();
            }
        });
        // Tapping the author row opens the profile only after the description has loaded and both
        // author name and author id are valid; before that, taps do nothing.
        authorLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                System.out.println("onClick blogsDescpResponse " + String.valueOf(blogsDescpResponse));

                if (blogsDescpResponse != null) {
                    System.out.println("onClick blogsDescpResponse.authorName " + blogsDescpResponse.authorName + "<<<<<" + blogsDescpResponse.authorId);
                    if (BlogUtility.isValid(blogsDescpResponse.authorName) && BlogUtility.isValid(blogsDescpResponse.authorId)) {
                        BlogAppController.getInstance(getActivity()).callProfileDescriptionActivity(blogsDescpResponse.authorId, blogsDescpResponse.authorName);
                    }
                }
            }
        });
        //signup fields
        loginIconsll = (LinearLayout) view.findViewById(R.id.loginIconsll);
        loginText = (TextView) view.findViewById(R.id.loginText);
        ed1 = (EditText) view.findViewById(R.id.ed1);
        ed2 = (EditText) view.findViewById(R.id.ed2);
        ed3 = (EditText) view.findViewById(R.id.ed3);
        ed4 = (EditText) view.findViewById(R.id.ed4);
        // ed1 holds the name and ed2 the email; ed3 is hidden, and ed4 carries the comment text
        // read in setSubmitBtn.
        ed1.setVisibility(View.VISIBLE);
        ed2.setVisibility(View.VISIBLE);
        ed3.setVisibility(View.GONE);

        //social login button
        facebook = (ImageView) view.findViewById(R.id.social_fb);
        googlePlus = (ImageView) view.findViewById(R.id.social_google);
        segment_fieldlayout = (LinearLayout) view.findViewById(R.id.segment_fieldlayout);
        custom_fieldlayout = (LinearLayout) view.findViewById(R.id.custom_fieldlayout);
        uper_external = (LinearLayout) view.findViewById(R.id.uper_external);
        center_external = (LinearLayout) view.findViewById(R.id.center_external);
        bottom_external = (LinearLayout) view.findViewById(R.id.bottom_external);

        facebook.setOnClickListener(this);
        googlePlus.setOnClickListener(this);
        try {
            System.out.println("initView MegoUser.isLoggedIn(context) " + MegoUser.isLoggedIn(context));
            // Only a real (non-anonymous) logged-in user gets the name and email locked and the
            // social buttons hidden. An anonymous or logged-out user keeps both fields editable
            // and sees the buttons.
            if (MegoUser.isLoggedIn(context) && !MegoUser.isAnonymous()) {
                facebook.setVisibility(View.GONE);
                googlePlus.setVisibility(View.GONE);
                String userFirstName = MegoUserData.getInstance(getActivity()).getUserFirstName();
                String userLastName = MegoUserData.getInstance(getActivity()).getUserLastName();
                String userEmailId = MegoUserData.getInstance(getActivity()).getUserEmailId();
                System.out.println("initView first name " + userFirstName + "<<email " + userEmailId + "<<lna " + userLastName);
                ed1.setText(userFirstName + " " + userLastName);
                ed2.setText(userEmailId);
                ed1.setEnabled(false);
                ed2.setEnabled(false);
                System.out.println("initView " + userFirstName + " " + userLastName + " " + userEmailId);
            } else {
                ed1.setEnabled(true);
                ed2.setEnabled(true);
                facebook.setVisibility(View.VISIBLE);
                googlePlus.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // GradientDrawable takes the corner radius in pixels, so the rounding looks smaller on
        // denser screens.
        GradientDrawable gradientDrawableSubmit = new GradientDrawable();
        gradientDrawableSubmit.setColor(Color.parseColor("#f2a501"));
        gradientDrawableSubmit.setCornerRadius(8);
        submitBtn.setBackground(gradientDrawableSubmit);
    }

    /**
     * Posts the text in ed4 under the post's category and blog id, with a progress dialog shown
     * while the request runs. An empty comment only shows a toast and sends nothing. On success
     * the whole comment list is fetched again.
     */
    public void setSubmitBtn() {
        try {
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("submitting your comment");
            if (BlogUtility.isValid(ed4.getText().toString())) {
                dialog.show();
                socialDataFetcher.addComment(new SocialDataFetcher.SocialDataFetcherCallback() {
                    @Override
                    public void onDone(boolean isdone, Object obj) {
                        dialog.dismiss();
                        // The field is cleared on success and on failure alike, so after an error
                        // the user must type the comment again.
                        ed4.setText(null);
                        if (isdone) {
                            setBlogComments();
                        } else {
                            Toast.makeText(getActivity(), "something went wrong!please retry", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, ed4.getText().toString(), blog.categoryId, blog.blogId);
            } else {
                Toast.makeText(getActivity(), "please enter comment", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how a comment gets submitted. Any logged-in user, anonymous or not, posts straight
     * away. Otherwise a valid name and email first create an anonymous account, then a profile
     * update runs, and the comment is posted from that update's response. The return value is
     * always false, and the caller does not read it.
     */
    private boolean checkCommentSubmitCondition() {
        try {
            System.out.println("checkCommentSubmitCondition MegoUser.isLoggedIn(context) " + MegoUser.isLoggedIn(context));
            if (MegoUser.isLoggedIn(context)) {
                setSubmitBtn();
            } else if (BlogUtility.isValid(ed1.getText().toString())) {
                if (BlogUtility.isValidEmail(ed2.getText().toString())) {
                    // This local instance hides the field of the same name. Its handler posts the
                    // comment whenever a response arrives, whatever the error argument holds.
                    MeUserSDKMevo meUserSDKMevo = MeUserSDKMevo.getInstance(getActivity(), new MeUserSDKMevo.IResponseHandler() {
                        @Override
                        public void onResponse(MeUserSDKMevo.MegoUserType userType, MegoUserException error, ProfileDetailsResponse profileDetailsResponse) {
                            System.out.println("onResponse");
                            setSubmitBtn();
                        }
                    });
                    // The order matters: the profile update (name plus anonymous email) is sent
                    // only after the anonymous account finishes initializing, and the comment only
                    // after that update responds.
                    MegoUser.getInstance(getActivity()).initializeAnonymous(new IUpdateAccount() {
                        @Override
                        public void onComplete(MegoUserException e) {
                            meUserSDKMevo.updateProfileDetails(meUserSDKMevo.getUserObject().setFirstname(ed1.getText().toString()).setAnonymousEmail(ed2.getText().toString()), true);
                        }
                    });
                } else {
                    ed2.setError("Invalid email");
                }
            } else {
                // Reached only when the name is invalid, so the name error is always set here; the
                // email is checked as well, so both errors can show at once.
                if (!BlogUtility.isValid(ed1.getText().toString())) {
                    ed1.setError("Invalid name");
                }
                if (!BlogUtility.isValidEmail(ed2.getText().toString())) {
                    ed2.setError("Invalid email");
                }
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds a pager only when the description has at least one image; otherwise the container stays
     * empty at banner height. Each call appends a new pager view.
     */
    private void setViewPager() {

        BlogsViewPager blogsViewPager = new BlogsViewPager(getActivity());
        if (blogsDescpResponse.blog_image != null && !blogsDescpResponse.blog_image.isEmpty()) {
            System.out.println("setViewPager " + blogsDescpResponse.blog_image.size());
            blogsViewPager.setImages(blogsDescpResponse.blog_image);
            viewPagerContainer.addView(blogsViewPager.getViewPagerView());
        }
    }

    /**
     * Requires blogsDescpResponse to be set, so it is called only from the description callback.
     * It fills the header texts and renders the HTML body into the WebView through BlogUtility.
     */
    private void setBlogView() {

        System.out.println("setBlogView 1");
        setViewPager();
        title.setText(blogsDescpResponse.title);
        name.setText(blogsDescpResponse.authorName);
        noOfShares.setText(blogsDescpResponse.no_of_shares);
        noOfcomments.setText(blogsDescpResponse.noOfComments);
        date.setText(BlogUtility.parseDateToddMMyyyy(blogsDescpResponse.date));
        BlogUtility.setWebViewHtml(blogDes, blogsDescpResponse.blog_description, parentLinearLayout);
        // The dimension is read in pixels and used as both width and height of the author image
        // request, with a default drawable as the placeholder.
        int profileSize = (int) context.getResources().getDimension(R.dimen.blog_desc_profile_dimen);
        if (BlogUtility.isValid(blogsDescpResponse.authorImage)) {
            ImageUtility.getInstance();
            ImageUtility.makeImageRequest(context, profile_image, R.drawable.authorprofilepage_default, blogsDescpResponse.authorImage, profileSize, profileSize);
        }

        shareLink.setText(blogsDescpResponse.share_link);

        System.out.println("setBlogView");

        System.out.println("setBlogView" + MegoEngageController.getInstance(context).getCheckConfig(blog.blogId) + "<<<<blogid" + blog.blogId);
        // The social bar is added only when the engage configuration for this category is enabled.
        // If building the social view throws, the error is logged and the container keeps its
        // layout visibility, because setVisibility comes after addView.
        if (MegoEngageController.getInstance(context).getCheckConfig(blog.categoryId)) {
            System.out.println("setBlogView True");
            try {
                socialLinearLayout.addView(megopublishSocial.getSocialView());
                socialLinearLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                System.out.println("setBlogView exception --- " + e);
            }
        } else {
            System.out.println("setBlogView false");
            socialLinearLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Called once from onCreateView and again after each successful comment post, so the list
     * always reflects the server state.
     */
    private void setBlogComments() {
        fetchBlogComments();
    }

    /**
     * On success the result is cast to a list of Comment, the comment section is shown and the
     * list is rebuilt. On failure the whole comment section is hidden.
     */
    private void fetchBlogComments() {
        socialDataFetcher.getComments(new SocialDataFetcher.SocialDataFetcherCallback() {
            @Override
            public void onDone(boolean isdone, Object obj) {

                if (isdone) {
                    System.out.println("onDone ");
                    commentArrayList = (ArrayList<Comment>) obj;
                    commentDesc.setVisibility(View.VISIBLE);
                    setCommentsView();
                } else {
                    commentDesc.setVisibility(View.GONE);
                }
            }
        }, blog.categoryId, blog.blogId);
    }

    private void fetchBlogCommentReplies() {
        System.out.println("fetchBlogCommentReplies");
    }

    /**
     * Each call makes a new layout manager and adapter, replacing any earlier list. Nested
     * scrolling is disabled so that the list scrolls with the outer NestedScrollView and not on
     * its own.
     */
    private void setCommentsView() {
        System.out.println("setCommentsView");
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        CommentsRecyclerAdaptor commentsRecyclerAdaptor = new CommentsRecyclerAdaptor(context, commentArrayList);
        commentRecyclerView.setAdapter(commentsRecyclerAdaptor);
        commentRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        socialUpdateCOntroller.intialize(new iSocialUpdate() {
            @Override
            public void onExpressionUpdate(UpdateExpression updateExpression) {
                megopublishSocial.updateEspressions(updateExpression);
            }

            @Override
            public void onCommentUpdate(UpdateComment updateComment) {

            }
        }, blog.blogId, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        socialUpdateCOntroller.destroy();
    }


    /**
     * Appends one row per related post to ll_blogs_related without removing earlier rows. Tapping
     * a row opens the description screen for that post.
     */
    private void setRelatedBlogs(final ArrayList<Blogs> blogses) {

        System.out.println("<<size of blogs Array=" + blogses.size());
        for (int i = 0; i < blogses.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.blogdesc_horizontal_scollview_row, ll_blogs_related, false);
            ImageView imageViewScroll = (ImageView) view.findViewById(R.id.scrollImg);
            final TextView reminderTxt = (TextView) view.findViewById(R.id.reminderTxt);
            final TextView titleInfo = (TextView) view.findViewById(R.id.titleInfo);
            final TextView posterNameTxt = (TextView) view.findViewById(R.id.posterName);
            final TextView noOfComments = (TextView) view.findViewById(R.id.msg_no);

            // The thumbnail is square, with each side one third of the screen width after three
            // small margins are taken off. For example, width 1080 and margin 8 give padding 24,
            // so each side is (1080 - 24) / 3 = 352 px.
            float noOfPadding = context.getResources().getDimension(R.dimen.megoblog_row_margin_small) * 3;
            int size = (int) ((BlogUtility.getWidth(context) - noOfPadding) / 3);

            imageViewScroll.getLayoutParams().width = (int) ((BlogUtility.getWidth(context) - noOfPadding) / 3);
            imageViewScroll.getLayoutParams().height = (int) ((BlogUtility.getWidth(context) - noOfPadding) / 3);

            if (BlogUtility.isValid(blogses.get(i).blogImage)) {
                ImageUtility.getInstance();
                ImageUtility.makeImageRequest(context, imageViewScroll, R.drawable.blog_related, blogses.get(i).blogImage, size, size);
            } else {
                imageViewScroll.setImageResource(R.drawable.blog_related);
            }

            noOfComments.setText(blogses.get(i).noOfComments);
            // fullDescription is HTML, so Jsoup parses it and only its plain text is shown in the
            // row.
            titleInfo.setText(Jsoup.parse(blogses.get(i).fullDescription).text());
            posterNameTxt.setText(blogses.get(i).blogAuthor);
            reminderTxt.setText(BlogUtility.parseDateToddMMyyyy(blogses.get(i).blogDate));

            // A copy of the index, because the anonymous listener can only capture an effectively
            // final variable.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {

                    BlogAppController.getInstance(getActivity()).callBlogDescriptionActivity(blogses.get(finalI));
                }
            });
            ll_blogs_related.addView(view);
        }
    }

    /**
     * Loads every page of "related" posts for the category, passing the current blog id, before
     * anything is shown. Each success appends a page and either renders everything or moves to the
     * next page by calling this method again. For example, with 3 pages it requests pages 1, 2 and
     * 3 in turn and renders after the third.
     */
    private void fetchRelatedBlogs() {
        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(context, new DataFetcher() {
            @Override
            public void dataFetched(boolean isDone, Object data) {

                System.out.println("dataFetched -- " + data);
                if (isDone) {
                    relatedBlogResponse = (BlogResponse) data;
                    if (isFirstPage) {
                        isFirstPage = false;
                        // total_blogs must be a decimal integer string, or Integer.parseInt throws
                        // inside this callback; BlogUtility turns the total into a page count.
                        totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(relatedBlogResponse.total_blogs));
                    }
                    relatedBlogses.addAll(relatedBlogResponse.blogses);
                    // When the page count is 0 or 1, the first page already satisfies the check (1
                    // >= 0 or 1 >= 1), so rendering happens after a single request.
                    if (currentPage >= totalNoOfPages) {
                        setRelatedBlogs(relatedBlogses);
                        relatedBlogsHeading.setVisibility(View.VISIBLE);
                    } else {
                        ++currentPage;
                        fetchRelatedBlogs();
                    }
                } else {
                    // If page 1 fails, nothing is rendered and the heading stays hidden. If a
                    // later page fails, the pages collected so far are shown.
                    if (isFirstPage) {
                        isFirstPage = false;
                    } else {
                        setRelatedBlogs(relatedBlogses);
                        relatedBlogsHeading.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, "related", blog.categoryId, "NA", "NA", false, String.valueOf(currentPage), blog.blogId);
    }

    /**
     * On success, the response is stored and the dependent views are built in a fixed order: main
     * content, custom fields, segments, then external buttons. On failure the stored response is
     * cleared.
     */
    private void fetchBlogDesciption() {
        System.out.println("fetchBlogDesciption context -- " + context);
        BlogServiceHandler.getInstance(getActivity()).fetchBlogDescription(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean isDone, Object blogDesc) {
                try {
                    if (isDone) {
                        blogsDescpResponse = (GetBlogsDescpResponse) blogDesc;
                        System.out.println("dataFetched fetch" + String.valueOf(blogsDescpResponse));
                        setBlogView();
                        // All four steps share one try block, so an exception in any step skips
                        // the steps after it; the exception is only logged.
                        addDetailFragField();
                        initSegments();
                        processExternalOuter();
                    } else {
                        System.out.println("dataFetched not fetched");
                        blogsDescpResponse = null;
                    }
                } catch (Exception e) {
                    System.out.println("dataFetched Exception " + e);
                    e.printStackTrace();
                }
            }
        }, blog.blogId);
    }

    @Override
    public void onClick(View view) {
        if (view == facebook) {
            try {
                meUserSDKMevo.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_REG);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        } else if (view == googlePlus) {
            try {
                meUserSDKMevo.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_REG);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Custom fields are added only when the list exists and is non-empty; BlogAddCustomField
     * builds the view from the whole custom object.
     */
    private void addDetailFragField() {
        if (blogsDescpResponse.custom != null && blogsDescpResponse.custom.fields != null && blogsDescpResponse.custom.fields.size() > 0) {
            BlogAddCustomField blogAddCustomField = new BlogAddCustomField(getActivity());
            View view = blogAddCustomField.getCustomFields(blogsDescpResponse.custom);
            custom_fieldlayout.addView(view);
        }
    }


    /**
     * The segment configuration is built, with store id "NA", before the segment request is made.
     * The returned view is appended to segment_fieldlayout; a failure leaves the layout unchanged.
     * The scroll view is handed to the segment SDK.
     */
    private void initSegments() {
        if (blogsDescpResponse.segments != null && blogsDescpResponse.segments.size() > 0) {
            new MegoSegmentConfig.Builder(getActivity()).setStoreId("NA").build();
            MegoSegmentSDK.getSegemnt(getActivity(), blogsDescpResponse.segments, nestedScrollView, new MegoSegmentSDK.ISegmentPage() {
                @Override
                public void onDone(final View view) {
                    segment_fieldlayout.addView(view);

                    System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + view);
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            }, SegmentUtility.themeId);
        }
    }


    /**
     * Makes one icon button per external entry and requires external to be non-null; an exception
     * here is caught in the description callback. One placement value from the response's details
     * applies to every button.
     */
    public void processExternalOuter() {
        int i = 0;
        for (final BlogExternalSegment blogExternalSegment : blogsDescpResponse.external) {
            System.out.println("processExternalOuter check value for external ");
            View view = View.inflate(context, R.layout.blog_external_segment_new, null);
            ImageButton button = (ImageButton) view.findViewById(R.id.facebook_id);
            // A remote field_icon takes priority. Otherwise the built-in drawable is picked by
            // field_name, ignoring case, and a name that matches none of the five keeps the
            // layout's default image.
            if (Utility.isValid(blogExternalSegment.field_icon)) {
                Utility.makeImageRequest_pinterest(button, blogExternalSegment.field_icon, context.getApplicationContext(), Utility.getWidth(context), (int) context.getResources().getDimension(R.dimen.megosegment_segment_external), 1, (int) context.getResources().getDimension(R.dimen.megosegment_5), 0);
            } else {
                if (BlogUtility.isValid(blogExternalSegment.field_name)) {
                    if (blogExternalSegment.field_name.equalsIgnoreCase("facebook")) {
                        button.setImageResource(R.drawable.megoblog_facebook);
                    } else if (blogExternalSegment.field_name.equalsIgnoreCase("linkedin")) {
                        button.setImageResource(R.drawable.megoblog_linkedin);

                    } else if (blogExternalSegment.field_name.equalsIgnoreCase("pinterest")) {
                        button.setImageResource(R.drawable.megoblog_pinterest);

                    } else if (blogExternalSegment.field_name.equalsIgnoreCase("twitter")) {
                        button.setImageResource(R.drawable.megoblog_twitter);

                    } else if (blogExternalSegment.field_name.equalsIgnoreCase("googleplus")) {
                        button.setImageResource(R.drawable.megoblog_googleplus);
                    }
                }
            }


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    if (Utility.isValid(blogExternalSegment.deeplink)) {
                        if (blogExternalSegment.deeplink.contains("http")) {
                            Intent in = new Intent();
                            in.setData(Uri.parse(blogExternalSegment.deeplink));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        } else {
                            callDeeplink(context, blogExternalSegment.deeplink, blogExternalSegment.field_name);
                        }
                    }
                }
            });

            if (BlogUtility.isValid(blogsDescpResponse.details.placement)) {
                // A switch on a String compares with equals, so it is case-sensitive: "Top" falls
                // to the default and lands at the bottom. If placement is empty or invalid, the
                // button is not added at all.
                switch (blogsDescpResponse.details.placement) {
                    case "top":
                        uper_external.addView(view);
                        break;

                    case "middle":
                        center_external.addView(view);
                        break;

                    case "bottom":
                        bottom_external.addView(view);
                        break;
                    default:
                        bottom_external.addView(view);
                }
            }
            if (i > 18)
                i = 0;
            i = i + 1;
        }
    }


    /**
     * Expects "target:id". Splitting on every colon, "X:42" gives ["X", "42"], and any further
     * parts are ignored. Without a colon nothing happens. A null title, a missing class or a
     * failing start throws, and the exception is caught and printed.
     */
    public void callDeeplink(Context context, String deeplink, String tittle) {
        String[] deeplink_array = deeplink.split(":");
        if (deeplink_array.length > 1) {
            try {
                // A target equal to this class name is loaded by reflection and opened with the id
                // as its title and tab position "1".
                if (deeplink_array[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                    Class<?> c = Class.forName(deeplink_array[0]);
                    Intent i = new Intent(context, c);
                    i.putExtra("title", deeplink_array[1]);
                    i.putExtra("pos_tab", "1");
                    context.startActivity(i);
                } else {
                    // For these titles the helper resolves the activity for the target, and the id
                    // is passed as "Boxid". For contactus and gallery only the title is passed.
                    if (tittle.equalsIgnoreCase("pages") || tittle.equalsIgnoreCase("events") || tittle.equalsIgnoreCase("url") || tittle.equalsIgnoreCase("web") || tittle.equalsIgnoreCase("products")) {

                        Intent i = Utility.getIntentMegobaseActivity(context, deeplink_array[0]);
                        i.putExtra("title", tittle);
                        i.putExtra("Boxid", deeplink_array[1]);
                        context.startActivity(i);
                    } else if (tittle.equalsIgnoreCase("contactus") || tittle.equalsIgnoreCase("gallery")) {
                        Intent i = Utility.getIntentMegobaseActivity(context, deeplink_array[0]);
                        i.putExtra("title", tittle);
                        context.startActivity(i);
                    } else {
                        // Any other title opens a category view. The id goes into a MecomMainView
                        // that Gson serializes into the "details" bundle, with fromsegment set to
                        // true, and the activity is chosen by a fixed class name inside the app's
                        // own package.
                        Intent i = new Intent();
                        Bundle bundle = new Bundle();
                        MecomMainView megoMEcomResult = new MecomMainView();
                        megoMEcomResult.tittle = tittle;
                        megoMEcomResult.boxId = deeplink_array[1];
                        megoMEcomResult.type = "category";
                        i.putExtra("id", "1");
                        i.putExtra("type", "category");
                        bundle.putString("details", gson.toJson(megoMEcomResult, MecomMainView.class));
                        bundle.putBoolean("fromsegment", true);
                        i.putExtra("details", bundle);
                        i.setClassName(context.getPackageName(), "com.syrofen.megopublish.view.AppMainActitivty");
                        i.setPackage(context.getPackageName());
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(i);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
