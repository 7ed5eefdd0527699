package base;

/**
 * Base class of the screen controllers.
 */
public class BaseController {
}
