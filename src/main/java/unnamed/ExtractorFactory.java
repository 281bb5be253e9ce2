/*
 * Serves several callback roles in one class, with type choosing the behavior. createConstructor
 * loads optional media extractor classes by reflection. apply wraps a handler factory, and invoke
 * delivers an event to a listener. The static helpers read the four sides of an Insets, set a
 * window's display cutout mode, and throw exceptions whose messages join their arguments. type is
 * fixed at construction, so each instance keeps a single behavior.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowManager;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final
class ExtractorFactory implements MappingFunction, ListenerEvent
{
    public final
    int type;

    public
    ExtractorFactory( int type )
    {
        this.type = type;
    }

    public static
    int getLeft( Insets insets )
    {
        return insets.left;
    }

    public static
    int getTop( Insets insets )
    {
        return insets.top;
    }

    public static
    int getRight( Insets insets )
    {
        return insets.right;
    }

    public static
    int getBottom( Insets insets )
    {
        return insets.bottom;
    }

    public static
    void setLayoutInDisplayCutoutMode( WindowManager.LayoutParams layParams, int mode )
    {
        layParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * The message is msg followed by the string form of captureResult; for example, "bad: " and 5
     * give "bad: 5".
     */
    public static
    void throwIllegalState( Object captureResult, String msg )
    {
        throw new  IllegalStateException(
                new StringBuilder()
                        .append( msg )
                        .append( captureResult )
                        .toString()
                        .toString()
        );
    }

    public static
    void throwIndexOutOfBounds( String s )
    {
        throw new IndexOutOfBoundsException( s );
    }

    /**
     * All four values are appended in order with no separators between them.
     */
    public static
    void throwReflectionError( String msg, Object varargs, Object rhs, Object token )
    {
        throw new KotlinReflectionInternalError(
                new StringBuilder()
                        .append( msg )
                        .append( varargs )
                        .append( rhs )
                        .append( token )
                        .toString()
        );
    }

    /**
     * A missing class or method does not give null; it surfaces as one of the declared reflective
     * exceptions. asSubclass throws ClassCastException if the loaded class is not an Extractor.
     */
    public
    Constructor createConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int type = this.type;
        switch ( type )
        {
            // isAvailable is called statically through a null receiver. Only a result equal to
            // Boolean.TRUE counts as available, so false or null makes this return null. The FLAC
            // constructor takes a single int.
            case 9:
                // The FLAC extractor is only offered when its native library is available
                return !Boolean.TRUE.equals(
                        Class.forName( "androidx.media3.decoder.flac.FlacLibrary" )
                                .getMethod( "isAvailable" )
                                .invoke( null )
                )
                        ? null
                        : Class.forName( "androidx.media3.decoder.flac.FlacExtractor" )
                            .asSubclass( Extractor.class )
                            .getConstructor( Integer.TYPE );

            // Every type other than 9 selects the MIDI extractor and returns its no-argument
            // constructor.
            default:
                return
                        Class.forName( "androidx.media3.decoder.midi.MidiExtractor" )
                                .asSubclass( Extractor.class )
                                .getConstructor();
        }

    }

    @Override
    public
    Object apply( Object o )
    {
        // The argument must be a HandlerFactory2, or the cast throws ClassCastException.
        return new WrappedHandlerFactory( ( HandlerFactory2 ) o );
    }

    @Override
    public
    void invoke( Object accept )
    {
        // For types 0 to 7 the argument is only cast and has getClass called on it, so a null or
        // wrongly typed argument throws.
        int type = this.type;
        switch ( type )
        {
            case 0:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 1:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 2:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 3:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 4:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 5:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 6:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            case 7:
                ( ( AnalyticsEventListener ) accept ).getClass();
                break;

            default:
                // Every type above 7 reports a playback error to the listener, built around a new
                // ExoTimeoutException.
                PlayerListener ex = ( PlayerListener ) accept;

                ExoTimeoutException cause = new ExoTimeoutException(
                        1
                );
                ex.onPlayerError(
                        new ExoPlaybackException(
                                2,
                                cause,
                                1003
                        )
                );
        }
    }
}
