package app.gif

/** A GIF drawable; its state holds the frame source. */
class AnimatedImage(val state: State) {
    class State(val frameSource: Any?)
}
