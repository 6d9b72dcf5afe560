package com.ixtevo.android.di;

import androidx.lifecycle.ViewModel;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.home.AnimatedAppLanguageAppStartActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.data.log.LoggerRepoImpl_Factory;
import com.ixtevo.android.domain.dataupdate.AppReleaseInfoUpdated_Factory;
import com.ixtevo.android.domain.log.UploadLog_Factory;
import com.ixtevo.android.domain.log.WriteLog_Factory;
import com.ixtevo.android.utilities.managers.DataUpdateManager;
import com.ixtevo.android.utilities.managers.DataUpdateManagerImpl_Factory;
import com.ixtevo.android.utilities.managers.LoggerManagerImpl_Factory;
import com.ixtevo.android.utilities.managers.LoggerManger;
import com.ixtevo.android.utilities.managers.PreferenceManagerImpl_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The component Dagger 2.40.5 generates for AppComponent and its modules. Each Android class the
 * app injects has one line in {@link #mapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}; a class
 * with @Inject members of its own also has an inject method below that sets them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {

  private Provider seedInstanceProvider;
  private Provider provideContextProvider;
  private Provider provideAppDispatcherProvider;
  private Provider provideAppExecutorProvider;
  private Provider provideAppFileManagerProvider;
  private Provider provideVolleyRequestManagerProvider;
  private Provider providePreferenceManagerProvider;
  private Provider provideLoggerRepoProvider;
  private Provider provideLoggerMangerProvider;
  private Provider provideDataUpdateManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam, SharedModule sharedModuleParam,
      FeedModule feedModuleParam, BadgeModule badgeModuleParam,
      ChallengeModule challengeModuleParam, LoggerModule loggerModuleParam,
      IxteVoApplication seedInstanceParam) {
    initialize(appModuleParam, sharedModuleParam, seedInstanceParam);
    initialize2(appModuleParam, sharedModuleParam, feedModuleParam, badgeModuleParam, challengeModuleParam, loggerModuleParam);
    initialize3();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every Android class with an injector: activities, fragments, dialogs and services. A class
   * whose only @Inject members are its base class's binds the base's inject method.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
        .put(AnimatedAppLanguageAppStartActivity.class, factoryProvider(new AnimatedAppLanguageAppStartActivitySubcomponentFactoryProvider(this)))
        .put(AnimatedLoginActivity.class, factoryProvider(new AnimatedLoginActivitySubcomponentFactoryProvider(this)))
        .put(LoginManagerActivity.class, factoryProvider(new LoginManagerActivitySubcomponentFactoryProvider(this)))
        .put(SupportActivity.class, bind(this::injectSupportActivity))
        .put(AppSettingsLanguageActivity.class, bind(this::injectSupportActivity))
        .build();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(0)
        .build();
  }

  private void initialize(final AppModule appModuleParam, final SharedModule sharedModuleParam,
      final IxteVoApplication seedInstanceParam) {
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    this.provideContextProvider = new AppModule_ProvideContextFactory(appModuleParam, seedInstanceProvider);
    this.provideAppDispatcherProvider = new AppModule_ProvideAppDispatcherFactory(appModuleParam);
    this.provideAppExecutorProvider = new AppModule_ProvideAppExecutorFactory(appModuleParam);
    this.provideAppFileManagerProvider = new AppModule_ProvideAppFileManagerFactory(appModuleParam, seedInstanceProvider);
    this.provideVolleyRequestManagerProvider = new AppModule_ProvideVolleyRequestManagerFactory(appModuleParam, seedInstanceProvider);
    this.providePreferenceManagerProvider = DoubleCheck.provider((Provider) new AppModule_ProvidePreferenceManagerFactory(appModuleParam, (Provider) new PreferenceManagerImpl_Factory(provideContextProvider)));
  }

  private void initialize2(final AppModule appModuleParam, final SharedModule sharedModuleParam,
      final FeedModule feedModuleParam, final BadgeModule badgeModuleParam,
      final ChallengeModule challengeModuleParam, final LoggerModule loggerModuleParam) {
    this.provideLoggerRepoProvider = DoubleCheck.provider((Provider) new LoggerModule_ProvideLoggerRepoFactory(loggerModuleParam, (Provider) new LoggerRepoImpl_Factory(provideAppFileManagerProvider, provideVolleyRequestManagerProvider)));
    this.provideLoggerMangerProvider = DoubleCheck.provider((Provider) new LoggerModule_ProvideLoggerMangerFactory(loggerModuleParam, (Provider) new LoggerManagerImpl_Factory((Provider) new UploadLog_Factory(provideLoggerRepoProvider), (Provider) new WriteLog_Factory(provideLoggerRepoProvider))));
    this.provideDataUpdateManagerProvider = new AppModule_ProvideDataUpdateManagerFactory(appModuleParam, (Provider) new DataUpdateManagerImpl_Factory((Provider) new AppReleaseInfoUpdated_Factory(providePreferenceManagerProvider), providePreferenceManagerProvider));
  }

  private void initialize3() {
  }

  @Override
  public void inject(IxteVoApplication arg0) {
    injectIxteVoApplication(arg0);
  }

  /** A shipped *FactoryProvider (a Provider of Any) as the map's value type. */
  private static Provider<AndroidInjector.Factory<?>> factoryProvider(Provider<?> provider) {
    return (Provider<AndroidInjector.Factory<?>>) provider;
  }

  /** Provider of the factory of a class's injector, for a class bound by one inject method. */
  private static <T> Provider<AndroidInjector.Factory<?>> bind(AndroidInjector<T> injector) {
    return () -> (AndroidInjector.Factory) instance -> injector;
  }

  private IxteVoApplication injectIxteVoApplication(IxteVoApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  private void injectSupportActivity(SupportActivity instance) {
    injectSupportActivityMembers(instance, dispatchingAndroidInjectorOfObject());
  }

  private void injectSupportActivityMembers(SupportActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector);
    instance.loggerManger = (LoggerManger) provideLoggerMangerProvider.get();
  }

  private void injectAnimatedLoginActivity(AnimatedLoginActivity instance) {
    injectSupportActivity(instance);
    instance.dataUpdateManager = (DataUpdateManager) provideDataUpdateManagerProvider.get();
  }

  private static final class Builder extends AppComponent.Builder {

    @Override
    public void seedInstance(IxteVoApplication arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, IxteVoApplication.class);
      return new DaggerAppComponent(new AppModule(), new SharedModule(), new FeedModule(), new BadgeModule(), new ChallengeModule(), new LoggerModule(), seedInstance);
    }
  }

  /**
   * The factory of a subcomponent that has no bindings of its own: every create() hands back the
   * same injector.
   */
  public abstract class SubcomponentFactory<T> implements AndroidInjector.Factory<T> {
    private final AndroidInjector<T> injector;

    SubcomponentFactory(AndroidInjector<T> injector) {
      this.injector = injector;
    }

    @Override
    public AndroidInjector<T> create(T arg0) {
      Preconditions.checkNotNull(arg0);
      return injector;
    }
  }

  public final class AnimatedAppLanguageAppStartActivitySubcomponentFactory extends SubcomponentFactory<AnimatedAppLanguageAppStartActivity> {
    AnimatedAppLanguageAppStartActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class AnimatedLoginActivitySubcomponentFactory extends SubcomponentFactory<AnimatedLoginActivity> {
    AnimatedLoginActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectAnimatedLoginActivity);
    }
  }

  public final class LoginManagerActivitySubcomponentFactory extends SubcomponentFactory<LoginManagerActivity> {
    LoginManagerActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

}
