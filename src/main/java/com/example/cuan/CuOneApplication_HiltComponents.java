/*
 * Declares the Dagger component tree Hilt uses for the app: SingletonC is the root, with
 * ActivityRetainedC and ServiceC as children; ActivityRetainedC parents ActivityC and ViewModelC;
 * ActivityC parents FragmentC and ViewC; FragmentC parents ViewWithFragmentC. Each parent-child
 * link comes from a small builder module. The module's subcomponents attribute names the child,
 * and the parent lists the module among its own. The @Binds in each builder module lets Hilt's
 * managers ask for the library's builder type while Dagger supplies the child's own Builder. View
 * models are wired in two halves: key modules at the activity-retained level, binds modules inside
 * ViewModelC.
 */
package com.example.cuan;

import com.example.cuan.core.di.AppModule;
import com.example.cuan.feature.ai_chat.AIChatViewModel_HiltModules;
import com.example.cuan.feature.analytics.AnalyticsViewModel_HiltModules;
import com.example.cuan.feature.dashboard.DashboardViewModel_HiltModules;
import com.example.cuan.feature.goals.GoalsViewModel_HiltModules;
import com.example.cuan.feature.onboarding.OnboardingNameViewModel_HiltModules;
import com.example.cuan.feature.profile.ProfileViewModel_HiltModules;
import com.example.cuan.feature.settings.SettingsViewModel_HiltModules;
import com.example.cuan.feature.splash.SplashViewModel_HiltModules;
import com.example.cuan.feature.transaction.add.AddTransactionViewModel_HiltModules;
import com.example.cuan.feature.transaction.freetext.FreeTextViewModel_HiltModules;
import com.example.cuan.feature.transaction.list.TransactionListViewModel_HiltModules;
import com.example.cuan.feature.transaction.scan.ScanResultViewModel_HiltModules;
import com.example.cuan.feature.transaction.scan.ScanViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class CuOneApplication_HiltComponents {
  /**
   * Private so the class acts only as a namespace for the nested modules and components.
   */
  private CuOneApplication_HiltComponents() {
  }

  /**
   * Makes ViewWithFragmentC a child of whichever component installs this module; only FragmentC
   * does, so these views can reach fragment bindings.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the child's Builder under Hilt's builder type, so code that knows only
     * ViewWithFragmentComponentBuilder can still create the child.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(CuOneApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is built beneath its host activity's
   * component.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(CuOneApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving views attached directly to an activity a branch separate from
   * the fragment path.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(CuOneApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ViewModelC is created beneath the retained component
   * and can reach its bindings.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(CuOneApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC is built from the retained component, not from
   * the root.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(CuOneApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; this is the root's only link down to the activity branch.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        CuOneApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC next to the retained link, giving services their own branch with no
   * activity or fragment bindings.
   */
  @dagger.Module(
      subcomponents = CuOneApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(CuOneApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Root component: AppModule supplies the app's own bindings and ApplicationContextModule the
   * application context, and every other component is reached through the two builder modules
   * listed. Implementing CuOneApplication_GeneratedInjector gives it the method that injects the
   * application. The entry-point interfaces let Hilt's managers fetch the retained and service
   * builders from the root. Both the jakarta and javax Singleton annotations are present, so
   * bindings scoped with either one are held once here.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CuOneApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          CuOneApplication_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements CuOneApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          AIChatViewModel_HiltModules.BindsModule.class,
          AddTransactionViewModel_HiltModules.BindsModule.class,
          AnalyticsViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          FreeTextViewModel_HiltModules.BindsModule.class,
          GoalsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OnboardingNameViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ScanResultViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TransactionListViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Exposed as ViewModelComponentBuilder by the @Binds in ViewModelCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component: implementing MainActivity_GeneratedInjector is what injects
   * MainActivity. The default view model factory entry points give the activity a factory backed
   * by ViewModelC, and the fragment and view builder entry points let FragmentC and ViewC be
   * created from here.
   */
  @Subcomponent(
      modules = {
          CuOneApplication_HiltComponents.FragmentCBuilderModule.class,
          CuOneApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through ActivityComponentManager's builder entry point, which ActivityRetainedC
    // implements.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the key modules for the same view models whose binds modules sit in ViewModelC, plus the
   * lifecycle and SavedStateHandle modules. It parents both ActivityC and ViewModelC, so both
   * builder modules are installed here and not in the root.
   */
  @Subcomponent(
      modules = {
          AIChatViewModel_HiltModules.KeyModule.class,
          AddTransactionViewModel_HiltModules.KeyModule.class,
          AnalyticsViewModel_HiltModules.KeyModule.class,
          CuOneApplication_HiltComponents.ActivityCBuilderModule.class,
          CuOneApplication_HiltComponents.ViewModelCBuilderModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          FreeTextViewModel_HiltModules.KeyModule.class,
          GoalsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          OnboardingNameViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ScanResultViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TransactionListViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through the retained-component builder entry point the root
    // implements.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, yet it resolves bindings from FragmentC, ActivityC and their
   * ancestors because it is their child.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component; its only module links ViewWithFragmentC, and its entry points give
   * fragments a default view model factory and a builder for fragment-bound views.
   */
  @Subcomponent(
      modules = CuOneApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped scope with ViewWithFragmentC, but as a child of ActivityC it cannot see
   * fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so apart from constructor-injected types it resolves only what
   * SingletonC provides.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Returned through ServiceComponentManager's builder entry point on SingletonC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
