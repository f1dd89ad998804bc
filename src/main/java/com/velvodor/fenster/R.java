package com.velvodor.fenster;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int megopublish_audio_seekbar=2131231497;
        public static final int megopublish_ic_action_music_2=2131231559;
        public static final int megopublish_ic_action_bulb=2131231558;
        public static final int megopublish_video_preview_play=2131231594;
        public static final int megopublish_video_preview_play_s=2131231595;
        public static final int megopublish_video_preview_pause=2131231592;
        public static final int megopublish_video_preview_pause_s=2131231593;
        public static final int megopublish_video_preview_download=2131231590;
        public static final int megopublish_video_preview_download_s=2131231591;
        public static final int megopublish_media_play=2131231563;
        public static final int megopublish_media_volume=2131231564;
        public static final int megopublish_media_zoom=2131231565;
        public static final int megopublish_volume_seekbar=2131231596;
        public static final int megopublish_download_theme1=2131231536;
        public static final int megopublish_theme2_video_down_sel=2131231583;
        public static final int megopublish_theme2_video_pause_sel=2131231584;
        public static final int megopublish_theme2_video_play_sel=2131231585;

        private drawable() {
        }
    }

    public static final class string {
        public static final int play_progressive_error_message=2131690473;
        public static final int play_error_message=2131690472;
        public static final int app_name=2131689636;

        private string() {
        }
    }

    public static final class layout {
        public static final int fragment_fenster_video=2131493244;
        public static final int view_simple_media_controller=2131494261;
        public static final int view_loading=2131494257;
        public static final int view_simple_media_controller_6=2131494263;
        public static final int view_simple_media_controller_2=2131494262;
        public static final int view_media_controller=2131494258;

        private layout() {
        }
    }

    public static final class id {
        public static final int play_video_loading=2131298217;
        public static final int play_video_controller=2131298216;
        public static final int media_controller_changeView=2131297950;
        public static final int controllerframe=2131296831;
        public static final int volume_seekbar=2131299153;
        public static final int play_video_texture=2131298218;
        public static final int progressshape=2131298281;
        public static final int media_content=2131297946;
        public static final int content_title=2131296817;
        public static final int media_controller_root=2131297960;
        public static final int content_subtitle=2131296814;
        public static final int media_controller_bottom_area=2131297947;
        public static final int media_controller_controls=2131297951;
        public static final int media_controller_bottom_root=2131297948;
        public static final int media_controller_brightness=2131297949;
        public static final int media_controller_controls_root=2131297952;
        public static final int media_controller_download=2131297953;
        public static final int media_controller_gestures_area=2131297954;
        public static final int media_controller_loading_view=2131297955;
        public static final int media_controller_next=2131297956;
        public static final int media_controller_pause=2131297957;
        public static final int media_controller_previous=2131297958;
        public static final int media_controller_progress=2131297959;
        public static final int media_controller_time=2131297961;
        public static final int media_controller_time_current=2131297962;
        public static final int media_controller_touch_root=2131297963;
        public static final int media_controller_volume=2131297964;

        private id() {
        }
    }

    public static final class dimen {
        public static final int media_controller_seekbar_height=2131165853;
        public static final int padding_medium=2131166700;
        public static final int media_controller_text_size=2131165854;
        public static final int padding_small=2131166701;
        public static final int padding_extra_large=2131166696;

        private dimen() {
        }
    }

    public static final class color {
        public static final int seekbar_bg = 2131100348;
        public static final int seekbar_progress_my = 2131100349;
        public static final int seekbar_secprogress = 2131100350;
        public static final int default_bg=2131099945;
        public static final int white=2131100460;

        private color() {
        }
    }

    public static final class style {
        public static final int MediaButton_Play=2131755241;
        public static final int MediaButton_Previous=2131755242;
        public static final int MediaButton_Download=2131755239;
        public static final int MediaText=2131755243;
        public static final int MediaButton_Next=2131755240;
        public static final int MediaButton=2131755238;

        private style() {
        }
    }
}
