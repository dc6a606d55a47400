package me.dm7.barcodescanner.core;

public final class R {

    private R() {
        // no instance
    }

    public static final class layout {


        public static final int merge_camera_preview_view_finder = 0x7f0c0077;

        private layout() {
            // no instance
        }
    }

    public static final class integer {


        public static final int viewfinder_border_length = 0x7f0a0010;
        public static final int viewfinder_border_width = 0x7f0a0011;

        private integer() {
            // no instance
        }
    }

    public static final class id {


        public static final int camera_preview = 0x7f090036;

        public static final int view_finder_view = 0x7f0901dd;

        private id() {
            // no instance
        }
    }

    public static final class color {


        public static final int viewfinder_border = 0x7f0600cc;

        public static final int viewfinder_laser = 0x7f0600cd;

        public static final int viewfinder_mask = 0x7f0600ce;

        private color() {
            // no instance
        }
    }
}
