package app.flashrooms.android.network.models.blogCategories

class BlogCategories : ArrayList<BlogCategoriesItem>()

data class BlogCategoriesItem(val name: String?, val term_id: Int, val parent: Int)
