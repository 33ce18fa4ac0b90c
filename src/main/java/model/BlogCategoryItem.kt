/*
 * Mutable holder for a blog category's name, term id and parent, all nullable strings.
 */
package model

class BlogCategoryItem {
    var name: String? = null
    var termId: String? = null
    var parent: String? = null
}
