package com.oushangfeng.marqueelayout;

public final class R {
    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int enableAlphaAnim = 0x7f0300f0;

        public static final int enableScaleAnim = 0x7f0300f1;

        public static final int orientation = 0x7f03019a;

        public static final int scrollTime = 0x7f0301cd;

        public static final int switchTime = 0x7f030224;
    }

    public static final class id {

        private id() {
        }


        public static final int down = 0x7f080137;

        public static final int left = 0x7f08021a;

        public static final int right = 0x7f0802f6;

        public static final int up = 0x7f080491;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0c001f;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] MarqueeLayout = {
                0x7f0300f0, 0x7f0300f1, 0x7f03019a, 0x7f0301cd,
                0x7f030224
        };

        public static final int MarqueeLayout_enableAlphaAnim = 0;

        public static final int MarqueeLayout_enableScaleAnim = 1;

        public static final int MarqueeLayout_orientation = 2;

        public static final int MarqueeLayout_scrollTime = 3;

        public static final int MarqueeLayout_switchTime = 4;
    }
}
