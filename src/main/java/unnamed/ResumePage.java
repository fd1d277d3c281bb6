package unnamed;

public class ResumePage extends MenuPage{
	
public void init() {
	try {            
        {
            MenuContainer cm1 = new MenuContainer("resumeContainer", 860, 259);
            {
            	ImageRegion img_play_nor = ImageLoader.load("en_resume_resume_nor");
                ImageRegion img_play_sel = ImageLoader.load("en_resume_resume_sel");
                ImageRegion img_play_act = ImageLoader.load("en_resume_resume_act");
                MenuControl c = new ActionButton("yesButton", 126, 43, img_play_nor,
                        img_play_sel,img_play_act);
                cm1.addControl(c);
            }

            {
            	ImageRegion img_play_nor = ImageLoader.load("en_resume_startfrombeg_nor");
                ImageRegion img_play_sel = ImageLoader.load("en_resume_startfrombeg_sel");
                ImageRegion img_play_act = ImageLoader.load("en_resume_startfrombeg_act");
                MenuControl c = new ActionButton("noButton", 213, 83, img_play_nor,
                        img_play_sel,img_play_act);
                cm1.addControl(c);
            }
            this.addControl(cm1);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

}
public String getId() {	
	return MenuIds.RESUME_MENU;
}
}
