package com.selvonor.android;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int list_slide=0x7f040001;
        public static final int slide_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bookmarks=0x7f020001;
        public static final int city=0x7f020002;
        public static final int city_down=0x7f020003;
        public static final int comment=0x7f020004;
        public static final int connectivity=0x7f020005;
        public static final int connectivity_down=0x7f020006;
        public static final int culture=0x7f020007;
        public static final int culture_down=0x7f020008;
        public static final int currency=0x7f020009;
        public static final int feed=0x7f02000a;
        public static final int globe=0x7f02000b;
        public static final int grid_buttons=0x7f02000c;
        public static final int grid_city=0x7f02000d;
        public static final int grid_connectivity=0x7f02000e;
        public static final int grid_culture=0x7f02000f;
        public static final int grid_currency=0x7f020010;
        public static final int grid_hotel=0x7f020011;
        public static final int grid_intro=0x7f020012;
        public static final int grid_media=0x7f020013;
        public static final int grid_money=0x7f020014;
        public static final int grid_safety=0x7f020015;
        public static final int grid_transport=0x7f020016;
        public static final int guidefabrik=0x7f020017;
        public static final int hotel=0x7f020018;
        public static final int hotel_down=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int info=0x7f02001b;
        public static final int intro=0x7f02001c;
        public static final int intro_down=0x7f02001d;
        public static final int link=0x7f02001e;
        public static final int map=0x7f02001f;
        public static final int map_button=0x7f020020;
        public static final int map_pin=0x7f020021;
        public static final int map_pin_small=0x7f020022;
        public static final int media=0x7f020023;
        public static final int media_down=0x7f020024;
        public static final int menu_account=0x7f020025;
        public static final int menu_back=0x7f020026;
        public static final int menu_bookmarks=0x7f020027;
        public static final int menu_comments=0x7f020028;
        public static final int menu_maps=0x7f020029;
        public static final int menu_news=0x7f02002a;
        public static final int menu_web=0x7f02002b;
        public static final int money=0x7f02002c;
        public static final int money_down=0x7f02002d;
        public static final int newsletter=0x7f02002e;
        public static final int newspaper=0x7f02002f;
        public static final int rectangle=0x7f020030;
        public static final int refresh=0x7f020031;
        public static final int rounded=0x7f020032;
        public static final int rounded_bold=0x7f020033;
        public static final int safety=0x7f020034;
        public static final int safety_down=0x7f020035;
        public static final int splash=0x7f020036;
        public static final int splash_amsterdam_main=0x7f020037;
        public static final int splash_main=0x7f020038;
        public static final int star=0x7f020039;
        public static final int star_off=0x7f02003a;
        public static final int star_on=0x7f02003b;
        public static final int title_background=0x7f02003c;
        public static final int transport=0x7f02003d;
        public static final int transport_down=0x7f02003e;
        public static final int twitter=0x7f02003f;
        public static final int world_icon=0x7f020040;
    }
    public static final class id {
        public static final int ImageView01=0x7f07001e;
        public static final int ScrollView01=0x7f070001;
        public static final int article_image=0x7f070005;
        public static final int backbutton=0x7f070000;
        public static final int body=0x7f070006;
        public static final int bookmarks=0x7f070003;
        public static final int city=0x7f07000f;
        public static final int cityInput=0x7f070010;
        public static final int creatorRow=0x7f07001f;
        public static final int description=0x7f070008;
        public static final int email=0x7f07000b;
        public static final int emailInput=0x7f07000c;
        public static final int footer=0x7f070007;
        public static final int guideFabrik=0x7f070020;
        public static final int info=0x7f070016;
        public static final int intro=0x7f07001c;
        public static final int item1=0x7f070021;
        public static final int item2=0x7f070022;
        public static final int layout1=0x7f07001a;
        public static final int link=0x7f070018;
        public static final int mainmap=0x7f070019;
        public static final int map_button=0x7f070004;
        public static final int maps=0x7f070017;
        public static final int name=0x7f070009;
        public static final int nameInput=0x7f07000a;
        public static final int news=0x7f070015;
        public static final int phone=0x7f07000d;
        public static final int phoneInput=0x7f07000e;
        public static final int rowa=0x7f070012;
        public static final int rowb=0x7f070013;
        public static final int rowc=0x7f070014;
        public static final int submitbutton=0x7f070011;
        public static final int text1=0x7f07001d;
        public static final int textBody=0x7f07001b;
        public static final int title=0x7f070002;
    }
    public static final class layout {
        public static final int article=0x7f030000;
        public static final int info=0x7f030001;
        public static final int main=0x7f030002;
        public static final int map=0x7f030003;
        public static final int news=0x7f030004;
        public static final int news_row=0x7f030005;
        public static final int row1=0x7f030006;
        public static final int row2=0x7f030007;
        public static final int row3=0x7f030008;
        public static final int search=0x7f030009;
        public static final int search_option_rows=0x7f03000a;
        public static final int splash_screen=0x7f03000b;
    }
    public static final class menu {
        public static final int front=0x7f060000;
    }
    public static final class string {
    	public static final int no_bookmarks=0x7f050011;
        public static final int app_name=0x7f050001;
        public static final int back=0x7f05000c;
        public static final int button1=0x7f050002;
        public static final int button2=0x7f050003;
        public static final int button3=0x7f050004;
        public static final int button4=0x7f050005;
        public static final int button5=0x7f050006;
        public static final int button6=0x7f050007;
        public static final int button7=0x7f050008;
        public static final int button8=0x7f050009;
        public static final int button9=0x7f05000a;
        public static final int comments=0x7f05000d;
        public static final int news=0x7f05000b;
        public static final int no_options=0x7f050010;
        public static final int signup=0x7f05000f;
        public static final int submit=0x7f05000e;
        public static final int title=0x7f050000;
        public static final int tweet=0x7f050012;
    }
}
