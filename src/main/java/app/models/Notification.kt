package app.models

/** One offer of the store's list, read from the "notifications" node. */
class Notification(val title: String?, val description: String?, val category: String?)
