package me.dm7.barcodescanner.zbar;

public final class R {

    private R() {
        // no instance
    }

    public static final class layout {


        public static final int merge_camera_preview_view_finder = 2131492983;

        private layout() {
            // no instance
        }
    }

    public static final class integer {


        public static final int viewfinder_border_length = 2131361808;
        public static final int viewfinder_border_width = 2131361809;

        private integer() {
            // no instance
        }
    }

    public static final class id {


        public static final int camera_preview = 2131296310;

        public static final int view_finder_view = 2131296733;

        private id() {
            // no instance
        }
    }

    public static final class color {


        public static final int viewfinder_border = 2131099852;

        public static final int viewfinder_laser = 2131099853;

        public static final int viewfinder_mask = 2131099854;

        private color() {
            // no instance
        }
    }
}
