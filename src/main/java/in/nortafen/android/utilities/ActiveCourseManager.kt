package `in`.nortafen.android.utilities

import `in`.nortafen.android.models.Course

import java.util.ArrayList

object ActiveCourseManager {

    var TAG = "Active Course Manager"

    //Active Courses is an array that holds the reference to all active Courses
    //the reference to any object is stored in this array and the other object can reuse these references by index.
    private var activeCourses: MutableList<Course?>? = null

    //the Constant to pass as key to the Intent Extras to get the index from the bundle
    @JvmField
    var EXTRA_ACTIVE_COURSE_INDEX = "activeIndex"

    //function to get a Course from an index.
    @JvmStatic
    fun getCourse(index: Int?): Course? {
        // A null index throws here once the list exists, despite the nullable parameter.
        return if (activeCourses != null && index!! < activeCourses!!.size && index >= 0) activeCourses!![index] else null

    }

    //pass the Course to add
    //returns an index
    @JvmStatic
    fun addNewActiveCourse(course: Course?): Int {

        if (activeCourses == null)
            activeCourses = ArrayList()

        activeCourses!!.add(course)

        return activeCourses!!.size - 1
    }
    @JvmStatic
    fun removeCourse(index:Int){
        // Only the slot is nulled, never removed, so indices of later courses stay valid.
        if(activeCourses!=null && index<activeCourses!!.size && index>=0){
            val course = activeCourses!![index];
            // Calling this twice on the same index throws, because the slot is already null.
            course!!.cleanup();
            activeCourses!![index] = null;
        }
    }

    /**
     * Dropping the list discards every stored index; getCourse returns null until courses are
     * added again.
     */
    fun clearMemory() {
        activeCourses = null
    }
}
