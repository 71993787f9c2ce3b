package com.download.library;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int download_files_public = 2131951616;

        private xml() {
        }
    }

    public static final class string {
        public static final int download_click_open = 2131758768;
        public static final int download_coming_soon_download = 2131758769;
        public static final int download_current_downloaded_length = 2131758770;
        public static final int download_current_downloading_progress = 2131758771;
        public static final int download_download_fail = 2131758772;
        public static final int download_file_download = 2131758773;
        public static final int download_paused = 2131758774;
        public static final int download_tips = 2131758775;
        public static final int download_trickter = 2131758776;

        private string() {
        }
    }
}
