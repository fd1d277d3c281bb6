/*
 * Builds the resume page: one 860 by 259 container holding yesButton and noButton, each an
 * ActionButton built from normal, focus and active images. The container joins the page only after
 * both buttons are built.
 */
package unnamed;

public class ResumePage extends MenuPage{
	
public void init() {
	try {            
        {
            MenuContainer resumeContainer = new MenuContainer("resumeContainer", 860, 259);
            {
            	ImageRegion img_nor = ImageLoader.load("en_resume_resume_nor");
                ImageRegion img_focus = ImageLoader.load("en_resume_resume_sel");
                ImageRegion img_act = ImageLoader.load("en_resume_resume_act");
                MenuControl c = new ActionButton("yesButton", 126, 43, img_nor,
                        img_focus,img_act);
                resumeContainer.addControl(c);
            }

            {
            	ImageRegion img_nor = ImageLoader.load("en_resume_startfrombeg_nor");
                ImageRegion img_focus = ImageLoader.load("en_resume_startfrombeg_sel");
                ImageRegion img_act = ImageLoader.load("en_resume_startfrombeg_act");
                // This button takes 213 by 83, where yesButton takes 126 by 43.
                MenuControl c = new ActionButton("noButton", 213, 83, img_nor,
                        img_focus,img_act);
                resumeContainer.addControl(c);
            }
            this.addControl(resumeContainer);
        }
    } catch (Exception e) {
        // A load failure is printed and swallowed. Because the container is added last, the page
        // then ends up with no resume controls at all.
        e.printStackTrace();
    }

}
public String getId() {	
	return MenuIds.RESUME_MENU;
}
}
