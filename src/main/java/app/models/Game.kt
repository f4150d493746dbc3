package app.models

/** One row of the games list; id is "game-1" to "game-6" and color a "#RRGGBB" string. */
class Game(val id: String, val name: String, val color: String, val isNew: Boolean)
